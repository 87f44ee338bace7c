package com.ch.ddczj.module.warehouse.neworder.presenter;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.purchase.bean.AliPaymentInfo;

/**
 * Results of a payment request: Alipay info on success, or an error message.
 */
public interface OrderPaymentView extends BaseView {
    public void onPaymentInfo(AliPaymentInfo info);

    public void showError(String error);
}
