package com.ch.ddczj.base.ui.callback;

import com.ch.ddczj.ThisApp;
import com.ch.ddczj.utils.DialogUtil;

import java.util.List;

/**
 * Permission callback that only needs onGranted. permissionNameRes names the permission in the
 * settings dialog shown when it has been refused for good; a plain refusal does nothing.
 */
public abstract class PermissionCallback implements com.ch.ddczj.utils.permission.PermissionCallback {
    private final int permissionNameRes;

    public PermissionCallback(int permissionNameRes) {
        this.permissionNameRes = permissionNameRes;
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
    }

    @Override
    public void onDenied(List<String> grantedPermissions, List<String> deniedForeverPermissions) {
        DialogUtil.showPermissionSettingsDialog(ThisApp.getInstance().getString(permissionNameRes));
    }
}
