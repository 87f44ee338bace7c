/*
 * Fetches the user's account record for the points screen and hands it, or the error message, to
 * the view.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MinePointsActivity;
import com.ch.ddczj.module.mine.bean.UserRecord;

/**
 * 积分 presenter
 */

public class MinePointsPresenter extends BasePresenter<MinePointsActivity> {

    /**
     * Loading is shown before the request and hidden before either outcome reaches the view.
     */
    public void loadUserRecord() {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getUserAccount(), new BaseSubscriber<UserRecord>() {
            @Override public void onSuccess(UserRecord data, int code) {
                view.hideLoading();
                //如果成功，显示状态
                view.showUserRecord(data);
            }

            @Override public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showError(msg);
            }
        });
    }
}
