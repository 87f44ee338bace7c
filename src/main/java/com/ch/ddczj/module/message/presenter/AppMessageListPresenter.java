/*
 * Fetches pages of system messages and deletes single messages for an AppMessageListView. Each
 * request subscribes to an API call, then hides loading and passes either the data or the error
 * text to the view.
 */
package com.ch.ddczj.module.message.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.message.bean.AppMessage;
import com.ch.ddczj.module.message.view.AppMessageListView;
import com.ch.ddczj.network.response.BasePagerData;

public class AppMessageListPresenter extends BasePresenter<AppMessageListView> {

    public AppMessageListPresenter(AppMessageListView view) {
        super(view);
    }

    public void loadAppMessages(final int page, boolean showLoading) {
        // Only the first page may show the loading indicator, and only when asked; later pages
        // load without it.
        if (page == 1 && showLoading) view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getNotices(page, 16), new BaseSubscriber<BasePagerData<AppMessage>>() {
            @Override
            public void onSuccess(BasePagerData<AppMessage> result, int code) {
                view.hideLoading();
                // The requested page is passed back so the view knows which page the result
                // belongs to.
                view.showAppMessages(page, result);
            }

            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                view.showAppMessagesError(page, message);
            }
        });
    }

    public void deleteAppMessage(final AppMessage message) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().deleteNotice(message.getMsgid()), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String result, int code) {
                view.hideLoading();
                // The view receives the same AppMessage instance that was passed in.
                view.removeMessage(message);
            }

            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                // Here message is the String error text; it shadows the outer AppMessage
                // parameter.
                view.showError(message);
            }
        });
    }

}
