/*
 * A single callback that receives an error message string.
 */
package com.ch.ddczj.module.common.presenter;

/**
 * @说明: ErrorCallback类
 */

public interface ErrorCallback {
    void onError(String msg);
}
