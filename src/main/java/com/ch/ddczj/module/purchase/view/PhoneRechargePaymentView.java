/*
 * Extends PaymentView with showing a coupon total and a coupon loading error.
 */
package com.ch.ddczj.module.purchase.view;

import com.ch.ddczj.module.common.view.PaymentView;

public interface PhoneRechargePaymentView extends PaymentView {
    void showCouponTotal(int total);

    void showCouponError(String message);
}
