/*
 * Loads one page of coupons and reports either the page or the error back to
 * MineCouponListActivity. Each report is tagged with the tab index, so the screen can tell which
 * list the result belongs to.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MineCouponListActivity;
import com.ch.ddczj.module.mine.bean.Coupon;
import com.ch.ddczj.network.response.BasePagerData;

public class MineCouponListPresenter extends BasePresenter<MineCouponListActivity> implements CouponListView {
    @Override
    public void loadCoupons(final int index, final int type, final int price, final int page) {
        // Only the first page shows the blocking indicator; later pages load without it.
        if (page == 1) view.showLoadingRes(R.string.waiting);
        // Pages hold 16 items. A type of 0 is sent as null and any other type is boxed, so type 0
        // sends null while type 2 sends 2.
        subscribe(getApi().getCouponList(page, 16, price, type == 0 ? null : Integer.valueOf(type), null),
                new BaseSubscriber<BasePagerData<Coupon>>() {
                    @Override
                    public void onSuccess(BasePagerData<Coupon> data, int object) {
                        view.hideLoading();
                        view.showCoupons(index, data);
                    }

                    @Override
                    public void onFailure(String msg, int object) {
                        view.hideLoading();
                        view.showCouponError(index, price, msg);
                    }
                });
    }
}
