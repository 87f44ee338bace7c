/*
 * Checkout screen for a phone recharge. initViews reads the PhoneRecharge from the intent and
 * shows its best price as both amount and total, and onPostCreate asks the presenter to load
 * coupons for its charge type and price. Tapping the coupon row opens the coupon list for a
 * result; a returned coupon is stored, shown, and subtracted from the displayed total. Confirm
 * attaches the coupon id and passes the recharge to the presenter's Alipay or WeChat path. The
 * payment info the presenter produces comes back through the view interface and is handed straight
 * back to the presenter.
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
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.mine.MineCouponListActivity;
import com.ch.ddczj.module.mine.bean.Coupon;
import com.ch.ddczj.module.mine.bean.PhoneRecharge;
import com.ch.ddczj.module.purchase.payment.PhoneRechargePaymentPresenterImpl;
import com.ch.ddczj.module.purchase.view.PhoneRechargePaymentView;
import com.ch.ddczj.module.purchase.bean.AliPaymentInfo;
import com.ch.ddczj.module.purchase.bean.WXPaymentInfo;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;

public class PhoneRechargePaymentActivity extends BasePresenterActivity implements PhoneRechargePaymentView {

    /**
     * Request code that onActivityResult checks to recognise the coupon list's result.
     */
    private static final int REQUEST_COUPON = 1;

    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.cb_alipay)
    CheckBox mCbAliPay;
    @BindView(R.id.cb_wechat)
    CheckBox mCbWechat;
    /**
     * Read from the "phoneRecharge" extra in initViews. Every handler below dereferences it
     * without a null check.
     */
    PhoneRecharge phoneRecharge;
    /**
     * Coupon chosen in the coupon list. It stays null until a result with RESULT_OK carries one,
     * and it is passed back when the list is reopened.
     */
    Coupon coupon;

    @OnClick({R.id.fl_coupon, R.id.ll_alipay, R.id.ll_wechat, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_coupon:
                // Passes the charge type, the best price and the current coupon, which may be
                // null, to the coupon list.
                Bundle bundle = new Bundle();
                bundle.putBoolean("showSelect", true);
                bundle.putInt("type", phoneRecharge.getChargetype());
                bundle.putDouble("price", phoneRecharge.getPriceBest());
                bundle.putSerializable("coupon", coupon);
                ActivityNavigator.getInstance().startActivityForResult(PhoneRechargePaymentActivity.this, MineCouponListActivity.class, bundle, REQUEST_COUPON, true);
                break;
            case R.id.ll_alipay:
                // Checking one box and clearing the other keeps the two checkboxes acting as a
                // single choice.
                mCbAliPay.setChecked(true);
                mCbWechat.setChecked(false);
                break;
            case R.id.ll_wechat:
                mCbAliPay.setChecked(false);
                mCbWechat.setChecked(true);
                break;
            case R.id.tv_confirm:
                // The coupon id is written into phoneRecharge itself, so it travels inside the
                // object given to the presenter.
                if (coupon != null) {
                    phoneRecharge.setCouponid(coupon.getCouponid());
                }
                // If neither box is checked, confirm does nothing.
                if (mCbAliPay.isChecked()) {
                    ((PhoneRechargePaymentPresenterImpl) getPresenter()).payByAlipay(phoneRecharge);
                } else if (mCbWechat.isChecked()) {
                    ((PhoneRechargePaymentPresenterImpl) getPresenter()).payByWechat(phoneRecharge);
                }
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return createPaymentPresenter();
    }

    /**
     * createPresenter delegates here, and every getPresenter() call in this class is cast to
     * PhoneRechargePaymentPresenterImpl, which depends on this factory.
     */
    public PhoneRechargePaymentPresenterImpl createPaymentPresenter() {
        return new PhoneRechargePaymentPresenterImpl(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_recharge_payment;
    }

    @Override
    public void initViews() {
        setTitle(R.string.payment);
        phoneRecharge = (PhoneRecharge) getIntent().getSerializableExtra("phoneRecharge");
        // Amount and total start out equal; the total changes only when a coupon is returned.
        mTvAmount.setText(String.format(getString(R.string.rmb), phoneRecharge.getPriceBest()));
        mTvTotal.setText(String.format(getString(R.string.rmb), phoneRecharge.getPriceBest()));
    }

    @Override
    protected void onPostCreate() {
        ((PhoneRechargePaymentPresenterImpl) getPresenter()).loadCoupons(phoneRecharge.getChargetype(), phoneRecharge.getPriceBest());
    }

    @Override
    public void showCouponTotal(int total) {
        // A total above zero shows the available text; zero or less shows the empty text.
        mTvCoupon.setText(total > 0 ? R.string.mine_phone_recharge_payment_coupon_available : R.string.mine_phone_recharge_payment_coupon_empty);
    }

    @Override
    public void showCouponError(String error) {
        mTvCoupon.setText(R.string.mine_phone_recharge_payment_coupon_available);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUPON) {
            // A null intent leaves the coupon and all labels unchanged.
            if (data != null) {
                // Any returned data first sets the available or empty label from the "empty"
                // extra. A result without a coupon keeps any earlier coupon and total. When a
                // coupon does arrive, the label is overwritten; for example, a best price of 50
                // and a coupon price of 5 make the total show 45.
                mTvCoupon.setText(data.getBooleanExtra("empty", false) ? R.string.mine_phone_recharge_payment_coupon_empty : R.string.mine_phone_recharge_payment_coupon_available);
                if (resultCode == RESULT_OK && data.getSerializableExtra("coupon") != null) {
                    coupon = (Coupon) data.getSerializableExtra("coupon");
                    mTvCoupon.setText(String.format(getString(R.string.mine_phone_recharge_payment_coupon_amount), coupon.getPrice()));
                    mTvCoupon.setTextColor(getResources().getColor(R.color.colorPrimary));
                    mTvTotal.setText(String.format(getString(R.string.rmb), phoneRecharge.getPriceBest() - coupon.getPrice()));
                }
            }
        }
    }

    @Override
    public void showAliPay(AliPaymentInfo aliPaymentInfo) {
        ((PhoneRechargePaymentPresenterImpl) getPresenter()).onAliPayInfo(aliPaymentInfo);
    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }

    /**
     * Shows the payment_success toast and finishes the activity; onPayFailed below does the same.
     */
    @Override
    public void onPayCancelled(long timeOut) {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.payment_success);
        finish();
    }

    /**
     * showToast, showNotice, showError and showFailure all use the ERROR toast style.
     */
    @Override
    public void showToast(String text) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, text);
    }

    @Override
    public void showWeChatPay(WXPaymentInfo wxPaymentInfo) {
        ((PhoneRechargePaymentPresenterImpl) getPresenter()).onWxPayInfo(wxPaymentInfo);
    }

    @Override
    public void showNotice(String text) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, text);
    }

    @Override
    public void onPayFailed(long timeOut) {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.payment_success);
        finish();
    }

    @Override
    public void showFailure(String error) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }
}
