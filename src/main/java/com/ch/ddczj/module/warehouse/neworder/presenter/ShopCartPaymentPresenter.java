/*
 * Asks the server for Alipay payment data for a shopping-cart checkout and passes the result or
 * the error message to the activity. The remaining payment callbacks are forwarded to a
 * PaymentPresenter helper that is built with the same activity. The helper is detached together
 * with this presenter.
 */
package com.ch.ddczj.module.warehouse.neworder.presenter;

import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.common.presenter.PaymentPresenter;
import com.ch.ddczj.module.purchase.bean.AliPaymentInfo;
import com.ch.ddczj.module.purchase.bean.WXPaymentInfo;
import com.ch.ddczj.module.warehouse.neworder.ShopCartPaymentActivity;

public class ShopCartPaymentPresenter extends BasePresenter<ShopCartPaymentActivity> implements PaymentView {
    /**
     * Helper that handles the payment callbacks. It is created in the constructor, so it is
     * non-null for the life of this presenter.
     */
    PaymentPresenter payHelper;

    public ShopCartPaymentPresenter(ShopCartPaymentActivity view) {
        super(view);
        payHelper = new PaymentPresenter(view);
    }

    @Override
    public void requestPayment(String skuIds, long addressId) {
        // The second argument is sent to the cart payment API as an address id; the SKU ids are
        // passed through unchanged as one string.
        subscribe(getApi().payCartByAlipay(skuIds, addressId), new BaseSubscriber<AliPaymentInfo>() {
            @Override
            public void onFailure(String error, int status) {
                view.showError(error);
            }

            @Override
            public void onSuccess(AliPaymentInfo data, int status) {
                view.onPaymentInfo(data);
            }
        });
    }

    @Override
    public void onWxPayInfo(WXPaymentInfo info) {
    }

    @Override
    public void onAliPayInfo(AliPaymentInfo info) {
        // Unlike the order and payment-check callbacks, this forward does not check for null and
        // relies on the constructor having set the helper.
        payHelper.onAliPayInfo(info);
    }

    @Override
    public void onOrderCreated(long id) {
        if (payHelper != null)
            payHelper.onOrderCreated(id);
    }

    @Override
    public void onPayChecked(boolean success) {
        if (payHelper != null)
            payHelper.onPayChecked(success);
    }

    @Override
    public void onPayResult(int code, long amount) {
    }

    @Override
    public void detachView() {
        // The helper is detached before the superclass, so both stop talking to the activity when
        // the screen goes away.
        if (payHelper != null)
            payHelper.detachView();
        super.detachView();
    }
}
