/*
 * Sends the feedback text to the API, showing a waiting indicator until the call ends, and then
 * reports either success or the failure message to the view.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MineFeedbackActivity;

public class MineFeedbackPresenter extends BasePresenter<MineFeedbackActivity> {

    public void sendFeedback(String message) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().submitFeedback(message), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String data, int code) {
                // The string returned by the server is not used; any success simply leads to
                // showSuccess.
                view.hideLoading();
                view.showSuccess();
            }

            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showError(msg);
            }
        });
    }
}
