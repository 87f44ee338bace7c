/*
 * View contract driven by PaymentPresenter: it receives pay outcomes by order id and messages
 * through toast, failure, notice and error callbacks.
 */
package com.ch.ddczj.module.common.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.purchase.bean.AliPaymentInfo;
import com.ch.ddczj.module.purchase.bean.WXPaymentInfo;

public interface PaymentView extends BaseView {
    void showToast(String message);

    void showAliPay(AliPaymentInfo payInfo);//显示支付宝支付

    void showWeChatPay(WXPaymentInfo payInfo);//显示微信支付

    void onPayFailed(long orderId);

    void onPayCancelled(long orderId);

    void showFailure(String message);

    void showNotice(String message);

    void showError(String message);
}
