package com.ch.ddczj.module.account.view;

/**
 * SMS-code callbacks; unlike the other views, this does not extend BaseView.
 */
public interface SmsCodeView {
    void showSuccess();

    void showToast(String msg);
}
