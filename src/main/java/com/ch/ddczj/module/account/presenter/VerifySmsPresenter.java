/*
 * Drives SMS-based account steps against the server and reports back through AccountBaseView
 * callbacks. verifySmsCode checks the number and then the code. checkMobileExists checks the
 * number and then whether a user has it. changeMobile makes one call and then registers push for
 * the new number. Every method except sendSmsCode shows a waiting dialog first and hides it in
 * each final callback before reporting.
 */
package com.ch.ddczj.module.account.presenter;

import android.content.Context;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.account.request.AccountRequest;
import com.ch.ddczj.module.account.view.AccountBaseView;
import com.ch.ddczj.module.message.service.PushRegistrar;

public class VerifySmsPresenter extends BasePresenter implements VerifySmsContract{
    /**
     * Stores the view directly. The callbacks cast it to AccountBaseView, and changeMobile also
     * treats it as a Context.
     */
    public VerifySmsPresenter(AccountBaseView view) {
        this.view=view;
    }

    @Override
    public void verifySmsCode(final String mobile, final String code) {
        view.showLoadingRes(R.string.waiting);

        // The number check runs first, and the code is checked only if that succeeds. A failure at
        // either step goes to showMessage.
        BaseSubscriber<String> subscriber= new BaseSubscriber<String>() {

            @Override
            public void onSuccess(String data, int status) {
                 // mobile and code are final so this nested callback can pass them on to
                 // showResult.
                 subscribe(getApi().checkSmsCode(new AccountRequest(mobile,code)), new BaseSubscriber<String>() {
                    @Override
                    public void onFailure(String message, int status) {
                        view.hideLoading();
                        ((AccountBaseView)view).showMessage(message);
                    }

                    @Override
                    public void onSuccess(String data, int status) {
                        view.hideLoading();
                        ((AccountBaseView)view).showResult(mobile, code);
                    }
                });
            }

            @Override
            public void onFailure(String message, int status) {
                view.hideLoading();
                ((AccountBaseView)view).showMessage(message);
            }

        };
        subscribe(getApi().checkMobile(new AccountRequest(mobile)), subscriber);

    }

    /**
     * Shows no loading dialog of its own. Success goes to onSmsCodeSent; failure goes to
     * onSmsCodeSendFailed, which cancels the timer.
     */
    @Override
    public void sendSmsCode(String mobile) {
         subscribe(getApi().sendSmsCode(new AccountRequest(mobile)), new BaseSubscriber<String>() {

            @Override
            public void onSuccess(String data, int code) {
                ((AccountBaseView)view).onSmsCodeSent();
            }

            @Override
            public void onFailure(String message, int code) {
                ((AccountBaseView)view).onSmsCodeSendFailed(message);
            }
        });
    }

    @Override
    public void changeMobile(final String mobile, String code) {
        view.showLoadingRes(R.string.waiting);
        BaseSubscriber<String> subscriber= new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String data, int code) {
                // Push is registered with the new number before the screen hears of the success.
                PushRegistrar.getInstance(((Context)view)).registerAccount(mobile);
                view.hideLoading();
               ((AccountBaseView)view).showWarning(mobile);
            }

            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                ((AccountBaseView)view).showTip(message);
            }
        };
        subscribe(getApi().changeMobile(new AccountRequest(mobile,code)), subscriber);
    }

    /**
     * checkMobile must succeed before checkUserExist runs. A failure at either step goes to
     * showTitle, which cancels the screen's countdown.
     */
    @Override
    public void checkMobileExists(final String mobile) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().checkMobile(new AccountRequest(mobile)), new BaseSubscriber<String>() {
            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                ((AccountBaseView)view).showTitle(message);
            }

            @Override
            public void onSuccess(String data, int code) {

                subscribe(getApi().checkUserExist(new AccountRequest(mobile)), new BaseSubscriber<Boolean>() {
                    @Override
                    public void onFailure(String message, int code) {
                        view.hideLoading();
                        ((AccountBaseView)view).showTitle(message);
                    }

                    @Override
                    public void onSuccess(Boolean data, int code) {
                        // The Boolean is passed on as it is; the screen decides whether an
                        // existing or a missing user is an error for its flow.
                        view.hideLoading();
                        ((AccountBaseView)view).setButtonEnabled(mobile, data);
                    }
                });
            }
        });
    }
}
