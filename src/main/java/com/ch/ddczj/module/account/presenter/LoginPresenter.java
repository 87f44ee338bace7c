/*
 * Logs a user in and fills the shared user record in Constants.AppConfig. On success the returned
 * user is stored and saved as logged in, and the push and messaging accounts are registered. A
 * second call then fetches the profile and copies its fields in. Loading is hidden and
 * onLoginSuccess fires after that profile call, whether it succeeds or fails.
 */
package com.ch.ddczj.module.account.presenter;

import android.content.Context;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.account.request.AccountRequest;
import com.ch.ddczj.module.account.view.ForgetPasswordView;
import com.ch.ddczj.module.message.bean.PushMessageRefreshEvent;
import com.ch.ddczj.module.message.service.PushRegistrar;
import com.ch.ddczj.module.mine.bean.UserInfo;
import com.ch.ddczj.utils.TimeUtils;
import com.ch.ddczj.utils.app.MessageManager;

import org.greenrobot.eventbus.EventBus;

/**
 * description：登录中间层
 */
public class LoginPresenter extends BasePresenter<ForgetPasswordView> implements LoginContract {
    /**
     * The view must also be a Context, because onSuccess casts it for PushRegistrar.
     */
    public LoginPresenter(ForgetPasswordView view) {
        super(view);
    }

    @Override
    public void login(String mobile, String password) {

        view.showLoadingRes(R.string.waiting);

        BaseSubscriber<UserInfo> subscriber = new BaseSubscriber<UserInfo>() {
            @Override
            public void onFailure(String message, int code) {
                view.hideLoading();
                view.showToast(message);
            }

            @Override
            public void onSuccess(UserInfo userInfo, int code) {
                // Stored before the profile call so that the nested callback updates the same
                // object.
                Constants.AppConfig.userInfo = userInfo;
                Constants.AppConfig.userInfo.setIsLogin(true);
                Constants.AppConfig.userInfo.save();
                PushRegistrar.getInstance(((Context) view)).registerAccount(userInfo.getMobile());
                MessageManager.getInstance().login(String.valueOf(userInfo.getUid()), userInfo.getEasemobpwd());
                // A failed profile call still counts as logged in; only the extra profile fields
                // stay unset.
                subscribe(getApi().getUserInfo(), new BaseSubscriber<UserInfo>() {
                    @Override
                    public void onFailure(String message, int code) {
                        view.hideLoading();
                        view.onLoginSuccess();
                    }

                    @Override
                    public void onSuccess(UserInfo data, int code) {
                        Constants.AppConfig.userInfo.setMobile(data.getMobile());
                        Constants.AppConfig.userInfo.setNickname(data.getNickname());
                        Constants.AppConfig.userInfo.setName(data.getName());
                        Constants.AppConfig.userInfo.setHeadpic(data.getHeadpic());
                        Constants.AppConfig.userInfo.setCreatetime(data.getCreatetime());
                        Constants.AppConfig.userInfo.setModifytime(data.getModifytime());
                        Constants.AppConfig.userInfo.setRoletype(Constants.AppConfig.userInfo.getRoletype());
                        Constants.AppConfig.userInfo.save();
                        view.hideLoading();
                        view.onLoginSuccess();
                    }
                });
                // Posted sticky, so later subscribers still receive the refresh. It goes out as
                // soon as the profile call starts, not when that call ends.
                EventBus.getDefault().postSticky(new PushMessageRefreshEvent());
            }
        };
        // The password passes through TimeUtils.encrypt and is sent together with the stored push
        // token.
        subscribe(getApi().login(new AccountRequest(mobile, TimeUtils.encrypt
                (password), 0, Constants.AppConfig.pushToken)), subscriber);
    }
}
