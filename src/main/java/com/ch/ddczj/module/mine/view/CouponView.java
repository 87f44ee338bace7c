/*
 * Callbacks that deliver one page of coupons, or an error tagged with its page and a request code.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.mine.bean.Coupon;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 优惠券视图
 */
public interface CouponView extends BaseView {
    //显示优惠券列表
    void showCoupons(int page, BasePagerData<Coupon> pagerData);

    void showCouponError(int page, int what, String message);
}
