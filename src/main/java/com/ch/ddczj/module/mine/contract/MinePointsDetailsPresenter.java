/*
 * Loads the user's points records in pages of 16 and forwards each page, or the error together
 * with its page number, to the view.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MinePointsDetailsActivity;
import com.ch.ddczj.module.mine.bean.PointRecord;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 积分明细 逻辑处理
 */

public class MinePointsDetailsPresenter extends BasePresenter<MinePointsDetailsActivity> {

    /**
     * The blocking loading indicator appears only for page 1 and is hidden on both success and
     * failure, so later pages load without it.
     */
    public void loadRecords(final int page) {
        if (page == 1) {
            view.showLoadingRes(R.string.waiting);
        }
        subscribe(getApi().getPointRecords(page, 16), new BaseSubscriber<BasePagerData<PointRecord>>() {
            @Override public void onSuccess(BasePagerData<PointRecord> data, int code) {
                view.hideLoading();
                view.showPointRecords(data);
            }

            @Override public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showPointError(page, msg);
            }
        });
    }
}
