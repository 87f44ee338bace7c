/*
 * Covers the photo browser, photo selection and preview screens. select grants camera and storage
 * permissions and starts the selector with a source type (1 for camera and 2 for album in these
 * tests) and a crop flag; the selector's outgoing pick or crop intent is then answered through the
 * shadow's receiveResult. jpeg writes a small real JPEG so the selector gets a decodable file, and
 * returnedPhoto checks what each successful test ends with: the screen finishing with RESULT_OK
 * and a non-empty file at the photoUrl extra.
 */
package com.ch.ddczj.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.PhotoBrowserActivity;
import com.ch.ddczj.base.ui.PhotoPreviewActivity;
import com.ch.ddczj.base.ui.PhotoSelectActivity;
import com.ch.ddczj.base.ui.widget.MyViewPager;
import com.ch.ddczj.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PhotoTest extends PurchaseBase {

    /**
     * Writes a blank 64×48 bitmap as a quality-90 JPEG and returns the same file, so it can be
     * used inline.
     */
    private static File jpeg(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private PhotoSelectActivity select(int type, boolean crop) {
        // Permissions are granted before start, as the tests read the pick intent right after
        // starting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return start(PhotoSelectActivity.class, new Intent().putExtra("type", type).putExtra("isCrop", crop));
    }

    private static String returnedPhoto(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("photoUrl");
        // A zero-length file would mean no photo was written to the returned path.
        assertTrue(new File(path).length() > 0);
        return path;
    }

    @Test
    public void browserOpensAtTheGivenPhotoAndATapCloses() {
        Intent intent = new Intent().putStringArrayListExtra("photoList",
                new ArrayList<>(Arrays.asList("/upload/pro/1.jpg", "/upload/pro/2.jpg", "/upload/pro/3.jpg"))).putExtra("index", 1);
        PhotoBrowserActivity browser = start(PhotoBrowserActivity.class, intent);
        // The index extra is zero-based while the label is one-based: index 1 of 3 shows "2/3".
        assertEquals("2/3", text(browser, R.id.tv_index));
        MyViewPager pager = browser.findViewById(R.id.vp_photos);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2, false);
        assertEquals("3/3", text(browser, R.id.tv_index));

        // The last child is tapped with a down and an up 50 ms apart at the same point, which
        // makes a single tap.
        View photo = pager.getChildAt(pager.getChildCount() - 1);
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Advancing the clock a second lets delayed tap handling run before the finishing check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void albumPhotoIsReturned() throws Exception {
        PhotoSelectActivity select = select(2, false);
        Intent pick = shadowOf(select).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = jpeg(new File(select.getCacheDir(), "picked.jpg"));
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        returnedPhoto(select);
    }

    @Test
    public void rotatedAlbumPhotoIsReturnedAndTheAlbumKeepsIt() throws Exception {
        PhotoSelectActivity select = select(2, false);
        File picked = jpeg(new File(select.getCacheDir(), "rotated.jpg"));
        ExifInterface exif = new ExifInterface(picked.getPath());
        // Marks the file as rotated 90 degrees in its EXIF data, so the returned photo comes from
        // a rotated source, and the picked file must still exist afterwards.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        returnedPhoto(select);
        assertTrue(picked.exists());
    }

    @Test
    public void albumPhotoIsCroppedWhenAsked() throws Exception {
        PhotoSelectActivity select = select(2, true);
        Intent pick = shadowOf(select).getNextStartedActivity();
        shadowOf(select).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpeg(new File(select.getCacheDir(), "picked.jpg")))));
        Intent crop = shadowOf(select).getNextStartedActivity();
        // With crop on, the picked photo leads to a crop intent instead of finishing.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop answer carries no data, so a JPEG is written to ImageUtils.imageFile first,
        // giving the selector a non-empty file to return.
        jpeg(ImageUtils.imageFile);
        shadowOf(select).receiveResult(crop, Activity.RESULT_OK, null);
        returnedPhoto(select);
    }

    @Test
    public void cameraWithoutACameraAppSaysSoAndCloses() {
        PhotoSelectActivity select = select(1, false);
        // Robolectric resolves no camera app here, so the selector shows the no-camera toast and
        // finishes straight away.
        assertEquals(select.getString(R.string.photo_no_camera_app), toast());
        assertTrue(select.isFinishing());
    }

    @Test
    public void cancelledAlbumClosesWithoutAPhoto() {
        PhotoSelectActivity select = select(2, false);
        // Cancelling the album pick passes RESULT_CANCELED on to the caller.
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
    }

    @Test
    public void previewConfirmReturnsThePhotoAndCancelDropsIt() throws Exception {
        Uri uri = Uri.fromFile(jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg")));
        // With the menu extra true the confirm and cancel bar is shown.
        PhotoPreviewActivity preview = start(PhotoPreviewActivity.class, new Intent().putExtra("uri", uri).putExtra("menu", true));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ll_menu).getVisibility());
        click(preview, R.id.tv_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals(uri, shadowOf(preview).getResultIntent().getParcelableExtra("uri"));

        // A second preview is started to check the cancel path separately.
        preview = start(PhotoPreviewActivity.class, new Intent().putExtra("uri", uri).putExtra("menu", true));
        click(preview, R.id.tv_cancel);
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(preview).getResultCode());
    }
}
