/*
 * Fetches the user's account record for the sign-in screen and shows it, or the error message, in
 * the view.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MineSignActivity;
import com.ch.ddczj.module.mine.bean.UserRecord;

public class MineSignPresenter extends BasePresenter<MineSignActivity> {

    /**
     * Loading is hidden before either result is forwarded, keeping the indicator's state in step
     * with the request.
     */
    public void loadUserRecord() {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getUserAccount(), new BaseSubscriber<UserRecord>() {
            @Override public void onSuccess(UserRecord data, int code) {
                view.hideLoading();
                view.showUserRecord(data);
            }

            @Override public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showError(msg);
            }
        });
    }
}
