/*
 * Declares showMessage, which takes a non-null activity and a non-null title string.
 */
package com.ch.ddczj.module.common.presenter;

import android.app.Activity;
import android.support.annotation.NonNull;

/**
 * @说明: 消息Callback类
 */

public interface MessageCallback {
    void showMessage(@NonNull Activity activity, @NonNull String title);
}
