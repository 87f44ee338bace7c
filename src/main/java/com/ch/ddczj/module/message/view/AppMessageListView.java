/*
 * Callbacks AppMessageListPresenter uses: a loaded or failed page, a message the server has
 * deleted, and a general error.
 */
package com.ch.ddczj.module.message.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.message.bean.AppMessage;
import com.ch.ddczj.network.response.BasePagerData;

public interface AppMessageListView extends BaseView {

    void showAppMessages(int page, BasePagerData<AppMessage> data);

    void showAppMessagesError(int page, String message);

    void removeMessage(AppMessage message);

    void showError(String message);

}
