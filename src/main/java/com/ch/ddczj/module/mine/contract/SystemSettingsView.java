/*
 * Settings contract implemented by MineSystemSettingsPresenter; both cache calls take the
 * PermissionRequester used for the storage permission request.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.utils.permission.PermissionRequester;

public interface SystemSettingsView {
    void start();

    void stop();

    void calculateCacheSize(PermissionRequester requester);

    void clearCache(PermissionRequester requester);

    void logout();
}
