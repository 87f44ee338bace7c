/*
 * Lets PermissionManager show the system permission dialog through a screen and ask whether a
 * rationale should be shown for a permission.
 */
package com.ch.ddczj.utils.permission;

/**
 * 可发起运行时权限申请的界面(BaseActivity), 结果交给PermissionManager.onRequestPermissionsResult
 */
public interface PermissionRequester {

    void requestRuntimePermissions(String[] permissions, int requestCode);

    boolean shouldShowRationale(String permission);
}
