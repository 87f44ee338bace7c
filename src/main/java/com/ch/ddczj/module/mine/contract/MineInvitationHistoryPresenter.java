/*
 * Loads the list of users that the current user invited, 16 per page, and shows the waiting
 * indicator only for page 1.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MineInvitationHistoryActivity;
import com.ch.ddczj.module.mine.bean.UserInfo;
import com.ch.ddczj.network.response.BasePagerData;

public class MineInvitationHistoryPresenter extends BasePresenter<MineInvitationHistoryActivity> {
    public void loadPage(final int page) {
        if (page == 1) {
            view.showLoadingRes(R.string.waiting);
        }
        subscribe(getApi().getInviteList(page, 16), new BaseSubscriber<BasePagerData<UserInfo>>() {
            @Override
            public void onSuccess(BasePagerData<UserInfo> data, int code) {
                view.hideLoading();
                // Success passes only the page data, with no page number, so paging details have
                // to come from BasePagerData itself.
                view.showUserInfoPage(data);
            }

            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                // Errors do carry the page number, so the view can tell a first-load failure from
                // a later-page one.
                view.showUserInfoError(page, msg);
            }
        });
    }
}
