/*
 * Shows the amount due, lets the user pick Alipay or WeChat, asks the presenter to start that
 * payment, and then opens a result screen. The data to pay arrives as intent extras: a
 * ProductOrder with its ActivityProduct, or a ProductRecord, or a RushBuyingRecord. Which extra is
 * present decides both the amount shown and the presenter call made. oid starts at 0 and is filled
 * from the record or from the first payment-info response; once it is set, a repeated order
 * payment is sent as a record with that oid. Result screens are started for REQUEST_CODE, and an
 * OK from them also finishes this screen with OK.
 */
package com.ch.ddczj.module.purchase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.common.view.PaymentView;
import com.ch.ddczj.module.home.bean.ActivityProduct;
import com.ch.ddczj.module.home.bean.ProductOrder;
import com.ch.ddczj.module.mine.bean.ProductRecord;
import com.ch.ddczj.module.mine.bean.RushBuyingRecord;
import com.ch.ddczj.module.purchase.payment.PurchasePaymentPresenterImpl;
import com.ch.ddczj.module.purchase.bean.AliPaymentInfo;
import com.ch.ddczj.module.purchase.bean.WXPaymentInfo;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;

/**
 * Implements PaymentView, so the presenter reports payment info, failure, cancellation and
 * messages back through the callbacks below.
 */
public class PurchasePaymentActivity
        extends BasePresenterActivity<PurchasePaymentPresenterImpl> implements PaymentView {

    /**
     * The request code for both result screens; onActivityResult acts only on this code.
     */
    static final int REQUEST_CODE = 1;

    @BindView(R.id.tv_amount) TextView mTvPrice;
    @BindView(R.id.cb_alipay) CheckBox mCbAliPay;
    @BindView(R.id.cb_wechat) CheckBox mCbWechat;

    ProductOrder order;
    RushBuyingRecord rushBuyingRecord;
    ProductRecord productRecord;
    /**
     * Server order id, where 0 means not yet known. In onClick it decides whether an order is paid
     * as a new order or as an existing record, and it is passed to the result screens.
     */
    long oid;
    /**
     * Set on the deposit branches and forwarded as isEarnest to PurchasePaymentResultActivity.
     */
    boolean earnest;//是否是定金付定

    /**
     * On the order path it supplies the per-unit deposit for the amount, and the product type that
     * picks the record kind when payment is repeated.
     */
    ActivityProduct product;

    public PurchasePaymentPresenterImpl newPresenter() {
        return new PurchasePaymentPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        // order is only assigned here, and initViews and onClick read it, so this has to run
        // before them.
        order = (ProductOrder)getIntent().getSerializableExtra("order");
        product = (ActivityProduct) getIntent().getSerializableExtra("product");
        // Type 3 orders use the dark layout, which initViews matches with a white back icon and
        // title.
        if(order != null && order.getType() == 3){
            return R.layout.activity_purchase_payment_dark;
        }else{
            return R.layout.activity_purchase_payment;
        }
    }

    @Override
    public void initViews() {
        // Only these two extras are read here; if neither is present, the order path is taken.
        productRecord = (ProductRecord)getIntent().getSerializableExtra("productRecord");
        rushBuyingRecord = (RushBuyingRecord)getIntent().getSerializableExtra("rushBuyingRecord");
        if(order != null && order.getType() == 3){
            setTitleIconAndText(R.mipmap.ic_back_white,R.string.payment)
                    .setTitleTextColor(getResources().getColor(R.color.color_ffffff));
        }else{
            setTitle(R.string.payment);
        }
        if (productRecord == null && rushBuyingRecord == null) {
            // getIsearnest is boxed, so null is checked before the comparison; null or any value
            // other than 1 takes the full-price branch.
            if(order.getIsearnest() != null && order.getIsearnest() == 1) {
                earnest = true;
                // The deposit amount is num × earnest × per, for example num 2, earnest 30 and per
                // 1 gives 60, formatted with the rmb string.
                mTvPrice.setText(String.format(getString(R.string.rmb),
                        order.getNum() * product.getEarnest() * order.getPer()));
            }else{
                // Full price is num × per × (price + postage when sendtype is 1 and not express), as
                // on the order screen: num 2, price 50, per 1, postage 10 gives 2 × 60 = 120.
                mTvPrice.setText(String.format(getString(R.string.rmb),
                        order.getNum() * order.getPer() * (order.getPrice() +
                                (!order.isExpress() && order.getSendtype() == 1 ? order.getPostprice() : 0))));
            }
        } else if (productRecord != null) {
            // A non-type-3 record whose state is outside 1 to 3 leaves the amount at 0.
            double amount = 0;
            if (productRecord.getType() == 3){
                // Type 3 records always pay total price plus postage, whatever their state.
                amount = productRecord.getTotalprice() + productRecord.getPostage();
            }else {
                switch (productRecord.getState()) {//0:生成未付款 1:纯预约;2:只付定金3;付尾款;
                    case 1:
                        amount = productRecord.getTotalprice() + productRecord.getPostage();
                        break;
                    case 2:
                        // State 2 charges only the deposit total and marks this payment as a
                        // deposit.
                        amount = productRecord.getTotalearnest();
                        earnest = true;
                        break;
                    case 3:
                        // State 3 charges the balance, for example total 500, deposit 100 and
                        // postage 20 gives 420.
                        amount = productRecord.getTotalprice() - productRecord.getTotalearnest() + productRecord.getPostage();
                        break;
                }
            }
            mTvPrice.setText(String.format(getString(R.string.rmb), amount));
        } else if (rushBuyingRecord != null) {
            // Rush-buying records show their price as it is, with no postage added.
            mTvPrice.setText(String.format(getString(R.string.rmb), rushBuyingRecord.getPrice()));
        }

        // No WeChat endpoint exists for mall (type 3) orders.
        if ((order != null && order.getType() == 3) || (productRecord != null && productRecord.getType() == 3)) {
            findViewById(R.id.ll_wechat).setVisibility(View.GONE);
        }
        // Reports an initial unchecked pay state to the presenter before the user picks a method.
        getPresenter().onPayChecked(false);
    }

    @Override
    public PurchasePaymentPresenterImpl createPresenter() {
        return newPresenter();
    }

    /**
     * One handler serves both method rows and the confirm button; tapping a row checks its box and
     * unchecks the other.
     */
    @OnClick({R.id.ll_alipay, R.id.ll_wechat, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_alipay:
                mCbAliPay.setChecked(true);
                mCbWechat.setChecked(false);
                break;
            case R.id.ll_wechat:
                mCbAliPay.setChecked(false);
                mCbWechat.setChecked(true);
                break;
            case R.id.tv_confirm:
                // Alipay is tested first, so it wins if both boxes are checked; with neither
                // checked, confirm does nothing.
                if (mCbAliPay.isChecked()) {
                    if (productRecord == null && rushBuyingRecord == null) {
                        // A non-zero oid on the order path means an earlier attempt already
                        // produced an order, so payment targets that oid instead of submitting the
                        // order again.
                        if (oid!= 0){
                            // Product type 0 is paid as a rush-buying record; any other type is
                            // paid as a product record carrying that type.
                            if (product.getType() == 0){
                                RushBuyingRecord record = new RushBuyingRecord();
                                record.setOid(oid);
                                getPresenter().payRushBuyingByAlipay(record);
                            }else{
                                ProductRecord record = new ProductRecord();
                                record.setOid(oid);
                                record.setType(product.getType());
                                // State 1 when no deposit is set (null or 0) and 2 otherwise,
                                // matching the two order-path amount branches in initViews.
                                record.setState(order.getIsearnest() == null || order.getIsearnest()==0?1:2);
                                getPresenter().payRecordByAlipay(record);
                            }
                        }else {
                            getPresenter().payOrderByAlipay(order);
                        }
                    } else if (productRecord !=null) {
                        // oid is copied from the record before paying, so onPayCancelled and
                        // onPayFailed can pass it to the result screen.
                        oid = productRecord.getOid();
                        getPresenter().payRecordByAlipay(productRecord);
                    } else if (rushBuyingRecord != null) {
                        oid = rushBuyingRecord.getOid();
                        getPresenter().payRushBuyingByAlipay(rushBuyingRecord);
                    }
                } else if (mCbWechat.isChecked()) {
                    // Mirrors the Alipay branch, using the WeChat presenter calls.
                    if (productRecord == null && rushBuyingRecord == null) {
                        if (oid!= 0){
                            if (product.getType() == 0){
                                RushBuyingRecord record = new RushBuyingRecord();
                                record.setOid(oid);
                                getPresenter().payRushBuyingByWechat(record);
                            }else{
                                ProductRecord record = new ProductRecord();
                                record.setOid(oid);
                                record.setType(product.getType());
                                record.setState(order.getIsearnest() == null || order.getIsearnest()==0?1:2);
                                getPresenter().payRecordByWechat(record);
                            }
                        }else {
                            getPresenter().payOrderByWechat(order);
                        }
                    } else if (productRecord !=null) {
                        oid = productRecord.getOid();
                        getPresenter().payRecordByWechat(productRecord);
                    } else if (rushBuyingRecord != null) {
                        oid = rushBuyingRecord.getOid();
                        getPresenter().payRushBuyingByWechat(rushBuyingRecord);
                    }
                }
                break;
        }
    }

    @Override
    public void showAliPay(AliPaymentInfo response) {
        // Keeps an oid that is already known and fills it only from the first response, which is
        // how a new order's id reaches the repeat-payment path in onClick.
        if (oid == 0){
            oid = response.getOid();
        }
        getPresenter().onAliPayInfo(response);
    }

    @Override
    public void showError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR,message);
    }

    /**
     * The bundle carries this screen's oid field. Its type comes from the order, then from
     * productRecord, then falls back to -1.
     */
    @Override
    public void onPayCancelled(long oid) {
        Bundle bundle = new Bundle();
        bundle.putLong("oid", this.oid);
        bundle.putInt("type",order!=null?order.getType():productRecord!=null?productRecord.getType():-1);
        // A rush-buying payment, a null order (the productRecord path) or a type 0 order opens the
        // rush-buying result screen. Other orders open the purchase result screen with the deposit
        // flag.
        if (rushBuyingRecord != null || order == null || order.getType()==0){
            ActivityNavigator.getInstance().startActivityForResult(this,
                    RushBuyingPaymentResultActivity.class, bundle, REQUEST_CODE, true);
        }else {
            bundle.putBoolean("isEarnest", earnest);
            ActivityNavigator.getInstance().startActivityForResult(this,
                    PurchasePaymentResultActivity.class, bundle, REQUEST_CODE, true);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
        // A message equal to the payment-canceled string only shows the toast; any other message
        // also opens the result screen in its failed state.
        if (!getString(R.string.payment_canceled).equals(message)){
            Bundle bundle = new Bundle();
            bundle.putBoolean("success", false);
            bundle.putInt("type",order!=null?order.getType():productRecord!=null?productRecord.getType():-1);
            ActivityNavigator.getInstance().startActivityForResult(this,
                    PurchasePaymentResultActivity.class, bundle, REQUEST_CODE, true);
        }
    }

    @Override
    public void showWeChatPay(WXPaymentInfo response) {
        // Follows the same oid rule as showAliPay.
        if (oid == 0){
            oid = response.getOid();
        }
        getPresenter().onWxPayInfo(response);
    }

    @Override
    public void showNotice(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR,message);
    }

    /**
     * Routes to a result screen by the same rules as onPayCancelled.
     */
    @Override
    public void onPayFailed(long oid) {
        Bundle bundle = new Bundle();
        bundle.putLong("oid", this.oid);
        bundle.putInt("type",order!=null?order.getType():productRecord!=null?productRecord.getType():-1);
        if (rushBuyingRecord != null || order == null || order.getType() == 0){
            ActivityNavigator.getInstance().startActivityForResult(this,
                    RushBuyingPaymentResultActivity.class, bundle, REQUEST_CODE, true);
        }else {
            bundle.putBoolean("isEarnest", earnest);
            ActivityNavigator.getInstance().startActivityForResult(this,
                    PurchasePaymentResultActivity.class, bundle, REQUEST_CODE, true);
        }
    }

    @Override
    public void showFailure(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
        // Unlike showToast, no type is sent, so the result screen reads -1 and uses its standard
        // layouts.
        if (!getString(R.string.payment_canceled).equals(message)){
            Bundle bundle = new Bundle();
            bundle.putBoolean("success", false);
            ActivityNavigator.getInstance().startActivityForResult(this,
                    PurchasePaymentResultActivity.class, bundle, REQUEST_CODE, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK from a result screen closes this screen and passes OK on to its caller; a
        // cancel leaves the user here to try again.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
