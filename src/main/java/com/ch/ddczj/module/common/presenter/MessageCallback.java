package com.ch.ddczj.module.common.presenter;

import android.app.Activity;
import android.support.annotation.ad;

/**
 * @说明: 消息Callback类
 */

public interface MessageCallback {
    /**
     * Shows a message titled title within the given activity.
     */
    void showMessage(@ad Activity activity, @ad String title);
}
