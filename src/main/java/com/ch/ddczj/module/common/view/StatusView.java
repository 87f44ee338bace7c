/*
 * View contract with a message callback and a dismissDialog2 callback.
 */
package com.ch.ddczj.module.common.view;

import com.ch.ddczj.base.view.BaseView;

public interface StatusView extends BaseView {

    void showMessage(String message);

    void dismissDialog2();
}
