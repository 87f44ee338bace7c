/*
 * Reports a completed share to the server through getShareScore. The outcome is only logged:
 * success data is cast to String, and failures are logged with their message.
 */
package com.ch.ddczj.module.common.presenter;

import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.utils.LogUtils;

public class SharePresenter extends BasePresenter implements CompleteCallback {

    @Override
    public void onComplete() {
        subscribe(getApi().getShareScore(), new BaseSubscriber() {
            @Override
            public void onSuccess(Object data, int total) {
                onShareScoreSuccess((String) data, total);
            }

            @Override
            public void onFailure(String message, int code) {
                LogUtils.logError("getShareScore failed:" + message);
            }

            public void onShareScoreSuccess(String data, int total) {
                LogUtils.logDebug("getShareScore success");
            }
        });
    }
}
