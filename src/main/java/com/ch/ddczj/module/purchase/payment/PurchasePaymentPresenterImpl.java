/*
 * Chooses a server payment endpoint from the type fields of an order or record, subscribes to it,
 * and hands the returned Alipay or WeChat info to the view. The info, checkbox and order-created
 * callbacks that follow are forwarded to a PaymentPresenter built on the same activity. detachView
 * releases that helper before the base presenter.
 */
package com.ch.ddczj.module.purchase.payment;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.common.presenter.PaymentPresenter;
import com.ch.ddczj.module.home.bean.ProductOrder;
import com.ch.ddczj.module.mine.bean.ProductRecord;
import com.ch.ddczj.module.mine.bean.RushBuyingRecord;
import com.ch.ddczj.module.purchase.PurchasePaymentActivity;
import com.ch.ddczj.module.purchase.bean.AliPaymentInfo;
import com.ch.ddczj.module.purchase.bean.WXPaymentInfo;

/**
 * Pays three kinds of purchase through Alipay or WeChat. Every request shows the waiting
 * indicator, and both callbacks hide it before reporting. Alipay failures go to showError
 * and WeChat failures go to showNotice.
 */
public class PurchasePaymentPresenterImpl extends BasePresenter<PurchasePaymentActivity> implements PurchasePaymentPresenter {

    /**
     * Helper bound to the same activity. onPayResult is the one callback not forwarded to it.
     */
    PaymentPresenter paymentHelper;
    public PurchasePaymentPresenterImpl(PurchasePaymentActivity purchasePaymentActivity) {
        super(purchasePaymentActivity);
        paymentHelper=new PaymentPresenter(purchasePaymentActivity);
    }

    @Override
    public void payOrderByAlipay(ProductOrder order) {
        view.showLoadingRes(R.string.waiting);
        // Type 0 selects payRushBuyByAlipay and type 3 selects payProductByAlipay. For any other
        // type, a non-null isearnest selects payGroupByAlipay, and otherwise payZchouByAlipay is
        // used. A type 3 order with isearnest set still goes to payProductByAlipay, because the
        // type checks run first.
        addSubscription(order.getType()==0?getApi().payRushBuyByAlipay(order):
                order.getType() == 3?getApi().payProductByAlipay(order):
                order.getIsearnest() != null?getApi().payGroupByAlipay(order):getApi().payZchouByAlipay(order),new BaseSubscriber<AliPaymentInfo>(){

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
    public void payRecordByAlipay(ProductRecord record) {
        view.showLoadingRes(R.string.waiting);
        // Type 1 calls payGroupOrderByAlipay with the oid and the record's state plus one; for
        // example, state 0 sends 1. Type 0 calls payZchouOrderByAlipay, and any other type calls
        // payOrderByAlipay. Both of those send only the oid.
        addSubscription(record.getType()==1? getApi().payGroupOrderByAlipay(record.getOid(),record.getState()+1):
                record.getType() == 0? getApi().payZchouOrderByAlipay(
                record.getOid()):getApi().payOrderByAlipay(
                        record.getOid()),new BaseSubscriber<AliPaymentInfo>(){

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
    public void payRushBuyingByAlipay(RushBuyingRecord record) {
        view.showLoadingRes(R.string.waiting);
        // Rush-buying records are paid by oid alone, with no branching on type.
        addSubscription(getApi().payRushBuyOrderByAlipay(record.getOid()),new BaseSubscriber<AliPaymentInfo>(){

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
        // Passes Alipay info to the shared helper when it exists.
        if (paymentHelper!=null)paymentHelper.onAliPayInfo(aliPaymentInfo);
    }

    @Override
    public void payOrderByWechat(ProductOrder order) {
        view.showLoadingRes(R.string.waiting);
        // Type 0 goes to payRushBuyByWxpay. Any other type goes to payGroupByWxpay when isearnest
        // is non-null, and to payZchouByWxpay otherwise; the whole order is sent in every case.
        addSubscription(order.getType()==0?getApi().payRushBuyByWxpay(order):order.getIsearnest() != null?getApi().payGroupByWxpay(
                order):
                 getApi().payZchouByWxpay(order),new BaseSubscriber<WXPaymentInfo>(){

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
    public void payRecordByWechat(ProductRecord record) {
        view.showLoadingRes(R.string.waiting);
        // Type 1 calls payGroupOrderByWxpay with the oid and state plus one. Every other type
        // calls payZchouOrderByWxpay with the oid only.
        addSubscription(record.getType()==1? getApi().payGroupOrderByWxpay(record.getOid(),record.getState()+1):
                getApi().payZchouOrderByWxpay(record.getOid()),
                new BaseSubscriber<WXPaymentInfo>(){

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
    public void payRushBuyingByWechat(RushBuyingRecord record) {
        view.showLoadingRes(R.string.waiting);
        // Paid by oid alone, like the Alipay rush-buying path.
        addSubscription(getApi().payRushBuyOrderByWxpay(record.getOid()),new BaseSubscriber<WXPaymentInfo>(){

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
