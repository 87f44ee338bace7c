/*
 * Loads the registration agreement text through the API behind a waiting dialog and hands it to
 * AgreementActivity.
 */
package com.ch.ddczj.module.account.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.account.AgreementActivity;

/**
 * 使用协议presenter层
 */

public class AgreementPresenter extends BasePresenter<AgreementActivity> implements AgreementView {
    @Override
    public void loadAgreement() {
        view.showLoadingRes(R.string.waiting);
        // Both outcomes hide the dialog first. Success shows the returned text as a toast, and
        // failure passes the message to showError.
        subscribe(getApi().getRegisterProtocol(), new BaseSubscriber<String>() {
            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                view.showError(message);
            }

            @Override
            public void onSuccess(String data, int code) {
                view.hideLoading();
                view.showToast(data);
            }
        });

    }


}
