package com.ch.ddczj.utils.permission;

import java.util.List;

/**
 * 权限申请结果, 三个回调中只调用一个
 */
public interface PermissionCallback {

    /**
     * 全部权限已获得(已有的权限立即回调)
     */
    void onGranted(boolean allGranted);

    /**
     * 有权限被拒绝, 仍可再次申请
     */
    void onDenied(List<String> deniedPermissions);

    /**
     * 有权限被拒绝且不再询问
     *
     * @param grantedPermissions       已获得的权限
     * @param deniedForeverPermissions 被永久拒绝的权限
     */
    void onDenied(List<String> grantedPermissions, List<String> deniedForeverPermissions);
}
