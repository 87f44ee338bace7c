/*
 * Loads the user's rush-buying orders page by page, 16 per page, filtered by a status that is
 * translated before it is sent.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MineRushBuyingListActivity;
import com.ch.ddczj.module.mine.bean.RushBuyingRecord;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 加载列表
 */

public class MineRushBuyingListPresenter extends BasePresenter<MineRushBuyingListActivity> {

    public void loadRecords(final Integer status, final int page) {
        if (page == 1) {
            view.showLoadingRes(R.string.waiting);
        }
        // Mapping: 0 becomes null (no filter), 2 becomes 3, 3 becomes 2, and any other value is
        // sent as is, so 1 stays 1. status must not be null, because comparing it with 0 unboxes
        // it. The callbacks receive the untranslated status.
        Integer apiStatus = status == 0 ? null : status==2 ? 3 : status==3 ? 2 : status;
        subscribe(getApi().getRushBuyingOrderList(page, 16, apiStatus), new BaseSubscriber<BasePagerData<RushBuyingRecord>>() {
            @Override public void onSuccess(BasePagerData<RushBuyingRecord> data, int code) {
                view.hideLoading();
                view.showRushBuyingRecords(status, page, data);
            }

            @Override public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showRushBuyingError(status, page, msg);
            }
        });
    }
}
