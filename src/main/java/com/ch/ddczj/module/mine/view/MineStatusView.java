/*
 * Callbacks that report a status change as a success or as a toast message.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;

/**
 * 我的状态视图
 */
public interface MineStatusView extends BaseView {
    void showToast(String message);

    void showSuccess();
}
