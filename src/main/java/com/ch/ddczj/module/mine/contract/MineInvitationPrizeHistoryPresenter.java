/*
 * Loads the invitation prize history one page at a time, 16 records per page with the third
 * request argument fixed at 1, and passes the page or the error message to the view.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MineInvitationPrizeHistoryActivity;
import com.ch.ddczj.module.mine.bean.PrizeRecord;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 邀请有奖 activity逻辑处理
 */

public class MineInvitationPrizeHistoryPresenter extends BasePresenter<MineInvitationPrizeHistoryActivity> {

    /**
     * The blocking loading indicator appears only for page 1, and it is hidden on both outcomes.
     * On failure the view gets the page number together with the message.
     */
    public void loadPrizeHistory(final int page) {
        if (page == 1) {
            view.showLoadingRes(R.string.waiting);
        }
        subscribe(getApi().getPrizeRecords(page, 16, 1), new BaseSubscriber<BasePagerData<PrizeRecord>>() {
            @Override public void onSuccess(BasePagerData<PrizeRecord> data, int code) {
                view.hideLoading();
                view.showPrizeRecords(data);
            }

            @Override public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showPrizeError(page, msg);
            }
        });
    }
}
