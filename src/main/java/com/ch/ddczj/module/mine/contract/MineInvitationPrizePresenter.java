/*
 * Backs the invitation prize screen with three independent requests, each forwarding its result or
 * message to the view. The first fetches a page of prize records, 16 per page with the third
 * argument fixed at 0. The second claims a prize by id, and the third loads the user's account
 * record.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MineInvitationPrizeActivity;
import com.ch.ddczj.module.mine.bean.PrizeRecord;
import com.ch.ddczj.module.mine.bean.UserRecord;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 邀请有奖 activity逻辑处理
 */

public class MineInvitationPrizePresenter extends BasePresenter<MineInvitationPrizeActivity> {

    /**
     * Unlike the other two calls, this one shows and hides no loading indicator. Failures reach
     * showRecordError along with the page number.
     */
    public void loadPrizeRecords(final int page) {
        subscribe(getApi().getPrizeRecords(page, 16, 0), new BaseSubscriber<BasePagerData<PrizeRecord>>() {
            @Override public void onSuccess(BasePagerData<PrizeRecord> data, int code) {
                view.showPrizeRecords(data);
            }

            @Override public void onFailure(String msg, int code) {
                view.showRecordError(page, msg);
            }
        });
    }

    /**
     * aid goes unchanged to claimInvitePrize. The response string is not read: success only
     * triggers showSuccess, and failure shows the returned message as a toast.
     */
    public void exchangePrize(int aid) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().claimInvitePrize(aid), new BaseSubscriber<String>() {
            @Override public void onSuccess(String response, int code) {
                view.hideLoading();
                view.showSuccess();
            }

            @Override public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showToast(msg);
            }
        });
    }

    /**
     * Loading is hidden before either outcome reaches the view, with failures shown through
     * showError.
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
