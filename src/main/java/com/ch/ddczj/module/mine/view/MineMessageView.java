/*
 * Callbacks for the message screen to show errors or short toast messages.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;

/**
 * 我的消息视图
 */
public interface MineMessageView extends BaseView {

    void showError(String error);

    void showToast(String message);

}
