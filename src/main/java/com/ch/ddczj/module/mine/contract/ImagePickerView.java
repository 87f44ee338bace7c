/*
 * Callbacks for picking an image: requesting a permission by ID through a PermissionRequester,
 * opening the camera or gallery, showing the chosen path or image, and closing the picker.
 */
package com.ch.ddczj.module.mine.contract;

import android.net.Uri;

import com.ch.ddczj.utils.permission.PermissionRequester;

public interface ImagePickerView {
    void requestPermission(PermissionRequester requester, int permissionID);

    void openCamera();

    void openGallery();

    void showPath(String path);

    void showImage(Uri fromFile);

    void closePicker();
}
