/*
 * Declares Alipay and WeChat payment for three sources: a ProductOrder, a ProductRecord and a
 * RushBuyingRecord. Each source has one method per payment channel, on top of PaymentCallback's
 * callbacks.
 */
package com.ch.ddczj.module.purchase.payment;

import com.ch.ddczj.module.common.presenter.PaymentCallback;
import com.ch.ddczj.module.home.bean.ProductOrder;
import com.ch.ddczj.module.mine.bean.ProductRecord;
import com.ch.ddczj.module.mine.bean.RushBuyingRecord;

public interface PurchasePaymentPresenter extends PaymentCallback{
    void payOrderByAlipay(ProductOrder order);

    void payRecordByAlipay(ProductRecord record);

    void payRushBuyingByAlipay(RushBuyingRecord record);

    void payOrderByWechat(ProductOrder order);

    void payRecordByWechat(ProductRecord record);

    void payRushBuyingByWechat(RushBuyingRecord record);
}
