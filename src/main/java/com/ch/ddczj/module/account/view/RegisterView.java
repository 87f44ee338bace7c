/*
 * Callbacks for the register screen: toast messages and error display.
 */
package com.ch.ddczj.module.account.view;

import com.ch.ddczj.base.view.BaseView;

public interface RegisterView extends BaseView{
    void showToast(String msg);

    void showError(String showError);
}
