/*
 * Fetches one system message by id and hands it to MessageDetailsActivity, showing loading during
 * the request and the error text if it fails.
 */
package com.ch.ddczj.module.message.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.message.MessageDetailsActivity;
import com.ch.ddczj.module.message.bean.AppMessage;

public class MessageDetailsPresenter extends BasePresenter<MessageDetailsActivity> {

    public void loadMessageDetails(long msgId) {
        // Unlike the list, loading always shows here; both callbacks hide it before updating the
        // view.
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getNoticeDetail(msgId), new BaseSubscriber<AppMessage>() {
            @Override
            public void onSuccess(AppMessage result, int code) {
                view.hideLoading();
                view.showDetails(result);
            }

            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                view.showError(message);
            }
        });
    }

}
