/*
 * Screen that gets one photo from the camera or the gallery, optionally crops it, and returns the
 * path of a compressed file. onPostCreate reads the "type" and "isCrop" extras and asks for
 * permissions; once they are granted, the camera or picker is launched and onActivityResult takes
 * over. cropPhoto corrects the image by its EXIF rotation, then either crops it or compresses it
 * and returns it through returnPhotoPath. Any failure there surfaces as ActivityNotFoundException,
 * which sends the image to PhotoPreviewActivity for manual confirmation instead. Error toasts,
 * denied permissions and cancelled steps all finish the activity.
 */
package com.ch.ddczj.base.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.ch.ddczj.R;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.FileUtils;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.permission.Permission;
import com.ch.ddczj.utils.permission.PermissionCallback;
import com.ch.ddczj.utils.permission.PermissionManager;
import com.ch.ddczj.utils.permission.PermissionRequester;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 *  选择照片或直接拍照的页面
 */
public class PhotoSelectActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {

    }

    /**
     * 是否剪裁，默认不剪裁
     */
    private boolean cropEnabled;

    /*
    选择的类型，1-拍照，2-照片库
     */
    private int pickType;

    /**
     * 申请权限后拍照
     */
    public void requestCameraPermission(final PermissionRequester requester) {
        //申请存储和相机权限
        PermissionManager.getInstance().requestPermissions(requester, new PermissionCallback() {
            @Override
            public void onGranted(boolean allGranted) {
                // If takePhoto reports failure, the user gets a toast and showToast closes the
                // screen.
                boolean ret = ImageUtils.takePhoto(((Activity) requester));
                if (!ret) {
                    showToast(getString(R.string.photo_no_camera_app));
                }
            }

            @Override
            public void onDenied(List<String> shouldShowRequestPermissionRationale) {
                // Either kind of denial shows the settings dialog and closes the screen, so no
                // photo is returned.
                DialogUtil.showPermissionSettingsDialog(getString(R.string.permission_storage));
                finish();
            }

            @Override
            public void onDenied(List<String> deniedPermissionList, List<String> goNeverAskPermissionList) {
                DialogUtil.showPermissionSettingsDialog(getString(R.string.permission_storage));
                finish();
            }
        }, Permission.STORAGE_READ, Permission.STORAGE_WRITE, Permission.CAMERA);
    }

    public void requestAlbumPermission(final PermissionRequester requester) {
        //申请存储权限
        PermissionManager.getInstance().requestPermissions(requester, new PermissionCallback() {
            @Override
            public void onGranted(boolean allGranted) {
                // Same pattern as the camera path: a failed launch leads to a toast and the screen
                // closing.
                boolean ret = ImageUtils.pickImage((Activity) requester);
                if (!ret) {
                    showToast(getString(R.string.photo_no_album_app));
                }
            }

            @Override
            public void onDenied(List<String> shouldShowRequestPermissionRationale) {
                DialogUtil.showPermissionSettingsDialog(getString(R.string.permission_storage));
                finish();
            }

            @Override
            public void onDenied(List<String> deniedPermissionList, List<String> goNeverAskPermissionList) {
                DialogUtil.showPermissionSettingsDialog(getString(R.string.permission_storage));
                finish();
            }
        }, Permission.STORAGE_READ, Permission.STORAGE_WRITE);
    }


    @Override
    protected void onPostCreate() {
        // A missing extra means camera, and any type other than 1 goes to the gallery; cropping is
        // off unless isCrop is true.
        pickType = getIntent().getIntExtra("type", 1);
        cropEnabled = getIntent().getBooleanExtra("isCrop", false);
        if (pickType == 1)
            requestCameraPermission(this);
        else
            requestAlbumPermission(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Desc 裁剪图片
     */
    public void cropPhoto(Activity activity, Uri originalUri, boolean cropEnabled) throws ActivityNotFoundException {
        // A null uri marks a camera result. The photo is then read from ImageUtils.imageFile, and
        // only that original is deleted after rotation; gallery files are left in place.
        boolean fromCamera = originalUri == null;
        if (originalUri == null) {
            originalUri = FileUtils.getUriFromFile(ImageUtils.imageFile);
        }

        if (originalUri != null) {
            try {
                String originalPath = FileUtils.getPathFromUri(activity, originalUri);
                // The path must resolve to an existing, non-empty file; otherwise the IOException
                // below is raised and turned into ActivityNotFoundException.
                if (originalPath != null && (new File(originalPath).exists()) && (new File(originalPath).length() > 0)) {
                    //读取旋转角度
                    int degree = ImageUtils.readExifRotation(originalPath);
                    // An image with no rotation is used as it is: it is cropped, or compressed and
                    // returned right away.
                    if (degree == 0) {
                        File file = FileUtils.getFileFromUri(activity, originalUri);
                        if (cropEnabled) {
                            ImageUtils.cropImage(activity, file);
                        } else {
                            returnPhotoPath(ImageUtils.compressImage(file).getAbsolutePath());
                        }
                    } else {
                        //图片旋转处理
                        Bitmap rotateBmp = ImageUtils.rotateBitmap(BitmapFactory.decodeFile(originalPath), degree);
                        //删除拍照原图片，相册图片保留
                        if (fromCamera) {
                            FileUtils.deleteFile(originalPath);
                        }

                        // If decoding, rotating or saving gives null, control falls through to the
                        // IOException.
                        if (rotateBmp != null) {
                            File file = ImageUtils.saveBitmap(rotateBmp);
                            if (file != null) {
                                if (cropEnabled) {
                                    ImageUtils.cropImage(activity, file);
                                } else {
                                    returnPhotoPath(ImageUtils.compressImage(file).getAbsolutePath());
                                }
                                // Returns here so the success path never reaches the throw below.
                                return;
                            }
                        }
                        throw new IOException(activity.getString(R.string.photo_create_error));
                    }

                } else {
                    throw new IOException(activity.getString(R.string.photo_create_error));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Every failure in this block, not only a missing crop component, becomes
                // ActivityNotFoundException, which onActivityResult answers by opening the preview
                // screen.
                throw new ActivityNotFoundException("系统没有裁剪组件");
            }
        } else {
            // Reached only when no uri can be built for the camera file; showToast also finishes.
            showToast(activity.getString(R.string.photo_create_error));
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are 1 camera, 2 gallery, 3 crop and 4 for the preview fallback started
        // below; other codes are ignored.
        switch (requestCode) {
            case 2://从图片库选择
                if (Activity.RESULT_OK == resultCode) {
                    if (data != null && data.getData() != null) {
                        try {
                            cropPhoto(this, data.getData(), cropEnabled);
                        } catch (ActivityNotFoundException noSuitableActivity) {
                            Intent intent = new Intent(this, PhotoPreviewActivity.class);
                            intent.putExtra("menu", true);
                            intent.putExtra("uri", data.getData());
                            // The preview is opened with its menu so the user can confirm; its
                            // confirm button sends this same intent, with its uri, back.
                            startActivityForResult(intent, 4);
                        }
                    } else {
                        showToast(getString(R.string.photo_create_error));
                    }
                } else {
                    finish();
                }
                break;
            case 1://摄像头拍照
                if (Activity.RESULT_OK == resultCode) {
                    try {
                        // null tells cropPhoto to use the file the camera wrote to.
                        cropPhoto(this, null, cropEnabled);
                    } catch (ActivityNotFoundException noSuitableActivity) {
                        Intent intent = new Intent(this, PhotoPreviewActivity.class);
                        intent.putExtra("menu", true);
                        intent.putExtra("uri", FileUtils.getUriFromFile(ImageUtils.imageFile));
                        startActivityForResult(intent, 4);
                    }
                } else {
                    finish();
                }
                break;

            case 3://裁剪图片
                if (Activity.RESULT_OK == resultCode) {
                    // The result is taken from ImageUtils.imageFile, not from data.
                    returnPhotoPath(ImageUtils.compressImage(ImageUtils.imageFile).getAbsolutePath());
                } else {
                    finish();
                }
                break;

            case 4:
                if (Activity.RESULT_OK == resultCode) {
                    // The uri comes from the intent PhotoPreviewActivity returned on confirm,
                    // which is the one built in the cases above.
                    Uri uri = data.getParcelableExtra("uri");
                    String path = FileUtils.getPathFromUri(this, uri);
                    returnPhotoPath(ImageUtils.compressImage(new File(path)).getAbsolutePath());
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void returnPhotoPath(String photoPath) {
        // Reuses the launching intent, so the caller's own extras come back along with photoUrl.
        Intent retIntent = getIntent();
        retIntent.putExtra("photoUrl", photoPath);
        setResult(RESULT_OK, retIntent);
        finish();
    }

    /**
     * Also finishes, so every toast this class shows ends the flow.
     */
    public void showToast(String msg){
        ToastUtil.showToast(msg);
        finish();
    }
    //禁用EventBus
    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    //不统计
    @Override
    protected boolean isActivityTracked() {
        return false;
    }
}
