package com.ch.ddczj.module.warehouse.neworder.presenter;

import com.ch.ddczj.module.common.presenter.PaymentCallback;
import com.ch.ddczj.module.purchase.bean.AliPaymentInfo;

public interface PaymentView extends PaymentCallback {

    @Override
    public void onAliPayInfo(final AliPaymentInfo info);

    /**
     * ShopCartPaymentPresenter sends the second argument to the server as the address id.
     */
    public void requestPayment(final String skuIds, final long attr_id);
}
