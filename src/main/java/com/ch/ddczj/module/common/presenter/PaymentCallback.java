/*
 * Callbacks for a payment flow: the checked method as an aliPay flag, the Ali or WX payment info,
 * the new order's id, and the final result by type and order id.
 */
package com.ch.ddczj.module.common.presenter;

import com.ch.ddczj.module.purchase.bean.AliPaymentInfo;
import com.ch.ddczj.module.purchase.bean.WXPaymentInfo;

/**
 * @说明: 支付Callback类
 */

public interface PaymentCallback {
    void onPayChecked(boolean aliPay);
    void onAliPayInfo(AliPaymentInfo paymentInfo);
    void onWxPayInfo(WXPaymentInfo paymentInfo);
    void onOrderCreated(long orderId);
    void onPayResult(int type, long orderId);
}
