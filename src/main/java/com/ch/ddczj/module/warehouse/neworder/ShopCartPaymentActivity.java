/*
 * Shows the payment screen for an order list and an address passed as intent extras. It totals the
 * list, joins the sku ids into a comma-separated string and, when Alipay is checked and confirm is
 * tapped, asks ShopCartPaymentPresenter to request payment for those ids and the address id.
 * Alipay info handed to onPaymentInfo goes back to the presenter, and each message callback shows
 * an error toast. onPayCancelled sets RESULT_OK and finishes, and onPayFailed delegates to it,
 * which lets ConfirmOrderActivity close in turn.
 */
package com.ch.ddczj.module.warehouse.neworder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.common.view.PaymentView;
import com.ch.ddczj.module.mine.bean.Address;
import com.ch.ddczj.module.purchase.bean.AliPaymentInfo;
import com.ch.ddczj.module.purchase.bean.WXPaymentInfo;
import com.ch.ddczj.module.warehouse.bean.PurchaseBean;
import com.ch.ddczj.module.warehouse.neworder.presenter.OrderPaymentView;
import com.ch.ddczj.module.warehouse.neworder.presenter.ShopCartPaymentPresenter;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

public class ShopCartPaymentActivity extends BasePresenterActivity implements PaymentView, OrderPaymentView {

    static final int REQUEST_PAY_CODE = 1;


    /**
     * 支付宝支付
     */
    @BindView(R.id.cb_alipay)
    CheckBox mCbAliPay;

    /**
     * 微信支付
     */
    @BindView(R.id.cb_wechat)
    CheckBox mCbWechat;


    /**
     * 金额
     */
    @BindView(R.id.tv_amount)
    TextView mTvPrice;

    /**
     * Replaced in initViews by the "order" extra.
     */
    ArrayList<PurchaseBean> purchases = new ArrayList<>();
    /**
     * Comma-joined sku ids of all purchases, built in initViews; stays null for an empty list.
     */
    String skuIds = null;
    /**
     * Its addrid is sent with the payment request.
     */
    Address address;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public ShopCartPaymentPresenter newPresenter() {
        return new ShopCartPaymentPresenter(this);
    }

    @Override
    public void initViews() {
        setTitleIconAndText(R.mipmap.ic_back_white, R.string.payment)
                .setTitleTextColor(getResources().getColor(R.color.color_ffffff));
        purchases = (ArrayList<PurchaseBean>) getIntent().getSerializableExtra("order");
        address = (Address) getIntent().getSerializableExtra("address");
        // Total and id string come from one pass, with no comma before the first id. Example:
        // skuids 11 and 12 with 10.0 × 2 × 1 and 5.0 × 1 × 2 give "11,12" and 30.0, matching the
        // total ConfirmOrderActivity shows.
        double totalPriceTotal = 0;
        for (int i = 0; i < purchases.size(); i++) {
            PurchaseBean bean = purchases.get(i);

            if (i == 0) {
                skuIds = "" + bean.getSkuid();
            } else {
                skuIds = skuIds + "," + bean.getSkuid();
            }
            totalPriceTotal += bean.getSpecialprice() * bean.getNum() * bean.getPer();//总价
        }
        mTvPrice.setText(String.format(getString(R.string.rmb), totalPriceTotal));
    }

    @Override
    public void onPaymentInfo(AliPaymentInfo alipayInfo) {
        ((ShopCartPaymentPresenter) getPresenter()).onAliPayInfo(alipayInfo);
    }

    @Override
    public void showAliPay(AliPaymentInfo alipayInfo) {

    }

    @Override
    public void showWeChatPay(WXPaymentInfo wechatInfo) {

    }


    @OnClick({R.id.ll_alipay, R.id.ll_wechat, R.id.tv_confirm})
    public void onClick(View view) {
        // The Alipay row checks its own box and unchecks WeChat; confirm sends a request only
        // while the Alipay box is checked.
        switch (view.getId()) {
            case R.id.ll_alipay:
                mCbAliPay.setChecked(true);
                mCbWechat.setChecked(false);
                break;
            case R.id.tv_confirm:
                if (mCbAliPay.isChecked()) {
                    ((ShopCartPaymentPresenter) getPresenter()).requestPayment(skuIds, address.getAddrid());
                }
                break;
            default:
                break;
        }
    }

    /**
     * showError, showNotice, showFailure and showToast all show their message as an error-styled
     * toast.
     */
    @Override
    public void showError(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void showNotice(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void showFailure(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    /**
     * Unpaid or cancelled Alipay results arrive here; the user stays on this screen and can pay
     * again.
     */
    @Override
    public void showToast(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }


    /**
     * The server confirmed the payment. RESULT_OK lets ConfirmOrderActivity close and the cart
     * reload.
     */
    @Override
    public void onPayFailed(long orderId) {
        onPayCancelled(orderId);
    }

    /**
     * Also reached through onPayFailed, so both callbacks end with the same toast, RESULT_OK and
     * finish.
     */
    @Override
    public void onPayCancelled(long orderId) {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.payment_success);
        setResult(RESULT_OK);
        finish();
    }

    public void showPaymentError(String message) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purchase_payment_dark;
    }
}
