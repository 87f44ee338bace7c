package com.ch.ddczj.module.account.view;

/**
 * Extends the shared account callbacks with an error message and hideLoading2.
 */
public interface BindPhoneView extends AccountBaseView {
    void showError(String str);

    void hideLoading2();
}
