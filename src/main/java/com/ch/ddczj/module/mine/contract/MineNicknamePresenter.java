/*
 * Sends a new nickname to the profile edit endpoint and resends the cached name and head picture
 * unchanged.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MineInfoNicknameActivity;
import com.ch.ddczj.module.mine.request.EditUserInfoRequest;

public class MineNicknamePresenter extends BasePresenter<MineInfoNicknameActivity> {

    public void updateNickname(final String value) {
        view.showLoadingRes(R.string.waiting);
        // The name and head picture are read from the cache at call time, so these fields stay as
        // they are.
        subscribe(getApi().editUserInfo(new EditUserInfoRequest(value,
                Constants.AppConfig.userInfo.getName(),
                Constants.AppConfig.userInfo.getHeadpic())), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String data, int code) {
                view.hideLoading();
                // The cache changes only after the server accepts the new nickname, and is then
                // saved. On failure the old nickname stays and a toast shows the message.
                Constants.AppConfig.userInfo.setNickname(value);
                Constants.AppConfig.userInfo.save();
                view.showError(value);
            }

            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showToast(msg);
            }
        });
    }
}
