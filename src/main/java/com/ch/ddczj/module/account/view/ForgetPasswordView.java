/*
 * Callbacks for the forgotten-password screen: login success and toast messages.
 */
package com.ch.ddczj.module.account.view;

import com.ch.ddczj.base.view.BaseView;

public interface ForgetPasswordView extends BaseView {
    void onLoginSuccess();

    void showToast(String message);
}
