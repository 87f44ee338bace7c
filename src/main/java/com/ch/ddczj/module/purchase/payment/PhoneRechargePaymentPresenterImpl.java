/*
 * Drives phone-recharge payment. It fetches a coupon count for a recharge type and price, and it
 * requests Alipay or WeChat payment info for a recharge record, passing each server reply to the
 * view. Each request shows the waiting indicator first, and both callbacks hide it before
 * reporting. Payment-info, checkbox and order-created callbacks are forwarded to a
 * PaymentPresenter built in the constructor on the same activity. detachView releases that helper
 * before the base presenter.
 */
package com.ch.ddczj.module.purchase.payment;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.common.presenter.PaymentPresenter;
import com.ch.ddczj.module.mine.bean.Coupon;
import com.ch.ddczj.module.mine.bean.PhoneRecharge;
import com.ch.ddczj.module.purchase.PhoneRechargePaymentActivity;
import com.ch.ddczj.module.purchase.bean.AliPaymentInfo;
import com.ch.ddczj.module.purchase.bean.WXPaymentInfo;
import com.ch.ddczj.network.response.BasePagerData;

public class PhoneRechargePaymentPresenterImpl extends BasePresenter<PhoneRechargePaymentActivity> implements PhoneRechargePresenter {

    /**
     * Helper bound to the same activity as this presenter. Every PaymentCallback method except
     * onPayResult delegates to it when it is non-null.
     */
    PaymentPresenter paymentHelper;

    public PhoneRechargePaymentPresenterImpl(PhoneRechargePaymentActivity phoneRechargePaymentActivity) {
        super(phoneRechargePaymentActivity);
        paymentHelper=new PaymentPresenter(phoneRechargePaymentActivity);
    }

    @Override
    public void loadCoupons(int type, double price) {
        view.showLoadingRes(R.string.waiting);
        // The three leading arguments are fixed at 1, 16 and 1, ahead of the caller's type and
        // price.
        addSubscription(getApi().getCouponList(1,16,1,type,price),new BaseSubscriber<BasePagerData<Coupon>>(){

            @Override
            public void onSuccess(BasePagerData<Coupon> data, int code) {
                view.hideLoading();
                view.showCouponTotal(data.getRecordTotal());
            }

            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                // Coupon failures go to showCouponError rather than showError, so the view can
                // report them apart from payment failures.
                view.showCouponError(msg);
            }
        });
    }

    @Override
    public void payByAlipay(PhoneRecharge record) {
        // Starts a recharge through Alipay with the record's type, coupon id and target mobile.
        // The returned payment info goes to showAliPay, and a failure message goes to showError.
        view.showLoadingRes(R.string.waiting);
        // a coupon id of 0 is sent as no coupon
        addSubscription(getApi().rechargeByAlipay(record.getType(),
                record.getCouponid()==0?null:record.getCouponid(),
                record.getTargetmobile()),new BaseSubscriber<AliPaymentInfo>(){

            @Override
            public void onSuccess(AliPaymentInfo data, int code) {
                view.hideLoading();
                view.showAliPay(data);
            }

            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showError(msg);
            }
        });
    }

    @Override
    public void onAliPayInfo(AliPaymentInfo aliPaymentInfo) {
        // Passes Alipay info to the shared helper. Nothing happens if the helper is null.
        if (paymentHelper!=null)paymentHelper.onAliPayInfo(aliPaymentInfo);
    }

    @Override
    public void payByWechat(PhoneRecharge record) {
        view.showLoadingRes(R.string.waiting);
        // Same coupon rule as Alipay: an id of 0 is sent as null. Failures here go to showNotice,
        // not showError.
        addSubscription(getApi().rechargeByWxpay(record.getType(),
                record.getCouponid()==0?null:record.getCouponid(),
                record.getTargetmobile()),new BaseSubscriber<WXPaymentInfo>(){

            @Override
            public void onSuccess(WXPaymentInfo data, int code) {
                view.hideLoading();
                view.showWeChatPay(data);
            }

            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showNotice(msg);
            }
        });
    }

    @Override
    public void onWxPayInfo(WXPaymentInfo wxPaymentInfo) {
        // Passes WeChat info to the shared helper when it exists.
        if (paymentHelper!=null)paymentHelper.onWxPayInfo(wxPaymentInfo);
    }

    @Override
    public void onPayChecked(boolean isChecked) {
        // Forwards the payment checkbox state to the helper unchanged.
        if (paymentHelper!=null)paymentHelper.onPayChecked(isChecked);
    }

    @Override
    public void onPayResult(int payType, long orderId) {

    }

    @Override
    public void onOrderCreated(long orderId) {
        // Forwards the created order id to the helper.
        if (paymentHelper!=null)paymentHelper.onOrderCreated(orderId);
    }

    @Override
    public void detachView() {
        // Detaches the helper first, then the base presenter. Both are tied to the same activity.
        if (paymentHelper!=null)paymentHelper.detachView();
        super.detachView();
    }
}
