package com.ch.ddczj.module.account.view;

/**
 * Extends the shared account callbacks with an error message and onRegisterSuccess.
 */
public interface BindPhoneView extends AccountBaseView {
    void showError(String str);

    void onRegisterSuccess();
}
