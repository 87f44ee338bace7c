/*
 * Adds error and toast messages to the user info view for an editing screen.
 */
package com.ch.ddczj.module.mine.view;

/**
 * 用户信息编辑视图
 */
public interface UserInfoEditView extends UserInfoView {
    //出错显示文字
    void showError(String errorText);

    void showToast(String message);
}
