/*
 * Coupon loading contract, implemented by MineCouponListPresenter, which reads its four ints as
 * tab index, type, price and page.
 */
package com.ch.ddczj.module.mine.contract;

public interface CouponListView {
    void loadCoupons(int tab, int status, int type, int page);
}
