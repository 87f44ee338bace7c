/*
 * Callback contract that reports one action's outcome: success, or failure with a message.
 */
package com.ch.ddczj.module.home.view;

import com.ch.ddczj.base.view.BaseView;

public interface ActionResultView extends BaseView {

    void showActionSuccess();

    void showActionError(String message);

}
