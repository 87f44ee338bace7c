package com.ch.ddczj.module.account.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.account.ResetPasswordActivity;
import com.ch.ddczj.utils.TimeUtils;

/**
 * description：重新设置密码
 */

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordActivity> implements ResetPasswordContract {

    /**
     * The password passes through TimeUtils.encrypt. A failure shows the server message as a
     * toast, and success calls showSuccess on the screen.
     */
    @Override
    public void resetPassword(String mobile, String password) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().forgetPassword(mobile, TimeUtils.encrypt(password)), new BaseSubscriber<String>() {
            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                view.showToast(message);
            }

            @Override
            public void onSuccess(String data, int code) {
                view.hideLoading();
                view.showSuccess();
            }
        });
    }
}
