/*
 * Callbacks a screen shared by the account flows implements: SMS-code sending results, button
 * state, messages, results, tips, warnings and titles.
 */
package com.ch.ddczj.module.account.view;

import com.ch.ddczj.base.view.BaseView;

public interface AccountBaseView extends BaseView {
    void onSmsCodeSent();

    void setButtonEnabled(String text, boolean isEnabled);

    void onSmsCodeSendFailed(String text);

    void showMessage(String text);

    void showResult(String text, String action);

    void showTip(String text);

    void showWarning(String text);

    void showTitle(String text);
}
