/*
 * Adds user registration to the SMS checks and sending inherited from VerifySmsPresenter, so one
 * presenter serves the registration screen.
 */
package com.ch.ddczj.module.account.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.module.account.request.AccountRequest;
import com.ch.ddczj.module.account.view.AccountBaseView;
import com.ch.ddczj.module.account.view.BindPhoneView;
import com.ch.ddczj.utils.TimeUtils;

/**
 * description：注册类
 */
public class RegisterPresenter extends VerifySmsPresenter implements RegisterContract {
    /**
     * Both register callbacks cast the view to BindPhoneView, so the view passed here must
     * implement it as well as AccountBaseView.
     */
    public RegisterPresenter(AccountBaseView view) {
        super(view);
    }

    @Override
    public void register(String mobile, String password, String code) {
        view.showLoadingRes(R.string.waiting);
        // The password passes through TimeUtils.encrypt, as in login. Success is handed to
        // onRegisterSuccess.
        subscribe(getApi().registerUser(new AccountRequest(mobile, TimeUtils.encrypt(password), code)),
                new BaseSubscriber<String>() {
            @Override
            public void onFailure(String message, int code) {
                // Loading is hidden before either callback reaches the screen.
                view.hideLoading();
                ((BindPhoneView) view).showError(message);
            }

            @Override
            public void onSuccess(String data, int code) {
                //回到activity界面去了
                view.hideLoading();
                ((BindPhoneView) view).onRegisterSuccess();
            }
        });

    }
}
