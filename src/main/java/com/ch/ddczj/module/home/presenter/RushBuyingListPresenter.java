/*
 * Fetches one page of sixteen rush-buying activity products and tags each item with type 0. It
 * then hands the page, or the failing page number and message, back to the list screen.
 */
package com.ch.ddczj.module.home.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.home.RushBuyingListActivity;
import com.ch.ddczj.module.home.bean.ActivityProduct;
import com.ch.ddczj.network.response.BasePagerData;

public class RushBuyingListPresenter extends BasePresenter<RushBuyingListActivity> implements ActivityListContract {


    @Override
    public void loadActivityList(final int page) {
        // Only page 1 shows the waiting dialog; later pages load without it, but hideLoading still
        // runs for them.
        if (page == 1) view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getRushBuyingList(page, 16, null), new BaseSubscriber<BasePagerData<ActivityProduct>>() {
            @Override
            public void onSuccess(BasePagerData<ActivityProduct> data, int code) {
                // Type 0 matches the rush-buying branch in HomePresenter.loadProductList; a null
                // list is skipped.
                if (data.getList() != null) {
                    for (ActivityProduct item : data.getList())
                        item.setType(0);
                }
                view.hideLoading();
                ((RushBuyingListActivity)view).showActivityProducts(data);
            }

            @Override
            public void onFailure(String errMsg, int code) {
                view.hideLoading();
                view.showActivityProductsError(page, errMsg);
            }

        });
    }

}
