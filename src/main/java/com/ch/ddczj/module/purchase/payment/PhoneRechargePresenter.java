/*
 * Declares the phone-recharge presenter operations, coupon loading plus Alipay and WeChat payment,
 * on top of PaymentCallback.
 */
package com.ch.ddczj.module.purchase.payment;

import com.ch.ddczj.module.common.presenter.PaymentCallback;
import com.ch.ddczj.module.mine.bean.PhoneRecharge;

public interface PhoneRechargePresenter extends PaymentCallback{
    void loadCoupons(int type,double price);

    void payByAlipay(PhoneRecharge record);

    void payByWechat(PhoneRecharge record);
}
