/*
 * Loads a page of settled entries and returns it, or the failure, to the view tagged with a
 * caller-supplied id.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MineSettleListActivity;
import com.ch.ddczj.module.warehouse.bean.SettledInfo;

import java.util.List;

/**
 * 加载列表
 */

public class MineSettleListPresenter extends BasePresenter<MineSettleListActivity> {

    //已入驻
    public void loadSettledList(final int Id, int page) {
        // Id is not sent; only page goes into the request. Id is handed back to both callbacks,
        // and failures also pass the response code. Loading is shown for every page, not just the
        // first.
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getSettledInfoList(page), new BaseSubscriber<List<SettledInfo>>() {
            @Override public void onSuccess(List<SettledInfo> records, int code) {
                view.hideLoading();
                view.showSettledInfos(Id, records);
            }

            @Override public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showSettledError(Id, msg, code);
            }
        });
    }
}
