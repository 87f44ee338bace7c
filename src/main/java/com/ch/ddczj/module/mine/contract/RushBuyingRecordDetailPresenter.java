/*
 * Fetches the detail of one rush-buying order by id and shows it, or the error message, in the
 * view.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.bean.RushBuyingRecordDetail;
import com.ch.ddczj.module.mine.view.RushBuyingRecordDetailView;

public class RushBuyingRecordDetailPresenter extends BasePresenter<RushBuyingRecordDetailView> {
    /**
     * id goes to getRushBuyingOrderDetail unchanged. Loading is shown first and hidden before
     * either the detail or the message reaches the view.
     */
    public void loadRecordDetail(long id) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getRushBuyingOrderDetail(id), new BaseSubscriber<RushBuyingRecordDetail>() {
            @Override
            public void onSuccess(RushBuyingRecordDetail data, int code) {
                view.hideLoading();
                view.showRecordDetail(data);
            }

            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showError(msg);
            }
        });
    }
}
