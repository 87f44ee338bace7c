/*
 * Receives a loaded message, or the error text when loading fails.
 */
package com.ch.ddczj.module.message.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.message.bean.AppMessage;

public interface MessageDetailsView extends BaseView {

    void showDetails(AppMessage message);

    void showError(String error);

}
