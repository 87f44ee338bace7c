/*
 * Tests importing a video from the phone's library. A Media content provider, registered under
 * MediaStore's authority, answers the video query with two rows. The import screen lists them with
 * their durations, refuses the one that is too short, and passes the other to the crop screen and
 * then to the editor. The crop screen's preview surface callback is fired by hand before its
 * picked time is read.
 */
package com.ch.ddczj.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.CommonPagerRecyclerView;
import com.ch.ddczj.module.video.VideoCropActivity;
import com.ch.ddczj.module.video.VideoEditorActivity;
import com.ch.ddczj.module.video.VideoImportActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class VideoImportTest extends VideoBase {

    /** The phone's media library: an 8 s video and a 2 s one, without stored thumbnails. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row holds three values, so the caller's projection must name three columns;
            // MatrixCursor rejects a row whose length differs from its column count. Any other uri
            // gets an empty cursor.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                String dir = RuntimeEnvironment.getApplication().getFilesDir().getPath();
                // Durations are in milliseconds, and the list shows them as 00:08 and 00:02.
                cursor.addRow(new Object[]{7, dir + "/ride.mp4", 8000});
                cursor.addRow(new Object[]{8, dir + "/short.mp4", 2000});
            }
            return cursor;
        }

        @Override
        public AssetFileDescriptor openTypedAssetFile(Uri uri, String type, Bundle opts, CancellationSignal signal) throws FileNotFoundException {
            // Every attempt to open a file through this provider fails.
            throw new FileNotFoundException(uri.toString());
        }

        @Override
        public String getType(Uri uri) {
            // The provider stores nothing: this method and the ones below only return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void localVideoIsPickedTrimmedAndOpenedInTheEditor() throws Exception {
        login();
        // Only ride.mp4 is written to disk; short.mp4 exists only as a library row.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "ride.mp4").toPath(), "ride".getBytes());
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        VideoImportActivity pick = start(VideoImportActivity.class, null);
        RecyclerView videos = ((CommonPagerRecyclerView) pick.findViewById(R.id.rv_videos)).getRecyclerView();
        waitUntil(() -> videos.getAdapter().getItemCount() == 3); // header and two videos
        assertTrue(texts(videos).containsAll(java.util.Arrays.asList("00:08", "00:02")));

        // Row 2 is the 2-second video, and the toast is formatted with 3.
        tap(row(videos, 2));
        assertEquals(String.format(pick.getString(R.string.video_import_too_short), 3), toast());
        tap(row(videos, 1));
        VideoCropActivity crop = (VideoCropActivity) next(pick);
        // Picking a video finishes the import screen.
        assertTrue(pick.isFinishing());
        TextureView preview = crop.findViewById(R.id.sv_video);
        // The preview's surface callback is called directly, with a new SurfaceTexture at 540 by
        // 960. pass(100) then lets the crop screen act on it.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 540, 960);
        pass(100);
        // The picked time should read 8, the full length of the 8000 ms video.
        assertEquals(String.format(crop.getString(R.string.video_crop_time_picked), 8), text(crop.getWindow().getDecorView(), R.id.tv_time));
        click(crop, R.id.tv_next);
        assertTrue(next(crop) instanceof VideoEditorActivity);
    }
}
