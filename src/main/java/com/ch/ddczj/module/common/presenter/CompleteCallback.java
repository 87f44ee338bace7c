/*
 * A single callback that signals completion of an operation.
 */
package com.ch.ddczj.module.common.presenter;

/**
 * @说明: CompleteCallback类
 */

public interface CompleteCallback {
    void onComplete();
}
