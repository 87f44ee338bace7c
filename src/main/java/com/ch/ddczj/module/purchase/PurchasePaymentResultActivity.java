/*
 * Shows whether a payment succeeded, based on intent extras, and after a successful full payment
 * that is not type 3 it loads and shows a reward code. getLayoutId reads the extras and picks the
 * layout, so it must run before initViews and onPostCreate, which depend on those fields. The
 * presenter reports back through showPaymentResult or showError, and the error view's action
 * repeats the load. On success, both leaving paths return RESULT_OK so the payment screen also
 * closes.
 */
package com.ch.ddczj.module.purchase;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.module.purchase.payment.PurchasePaymentResultPresenterImpl;
import com.ch.ddczj.module.purchase.view.PurchasePaymentResultView;

public class PurchasePaymentResultActivity
        extends BasePresenterActivity<PurchasePaymentResultPresenterImpl>
        implements PurchasePaymentResultView {

    @BindView(R.id.iv_result) ImageView mIvIcon;
    @BindView(R.id.tv_result) TextView mTvResult;
    /**
     * Nullable because only some layouts contain these views; they are used only after a load, and
     * onPostCreate starts one only in the case that selects the reward layout.
     */
    @Nullable @BindView(R.id.v_error) ErrorView mErrorView;
    @Nullable @BindView(R.id.ll_reward) View mRewardView;
    @Nullable @BindView(R.id.tv_reward_code) TextView mTvRewardCode;

    boolean success;
    boolean earnest;
    long oid;
    int type;

    @Override
    public PurchasePaymentResultPresenterImpl createPresenter() {
        return newPresenter();
    }

    public PurchasePaymentResultPresenterImpl newPresenter() {
        return new PurchasePaymentResultPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        // Missing extras default to success, no deposit, oid 0 and type -1.
        success = getIntent().getBooleanExtra("success", true);
        earnest = getIntent().getBooleanExtra("isEarnest", false);
        oid = getIntent().getLongExtra("oid", 0);
        type = getIntent().getIntExtra("type",-1);
        // On failure, type 3 gets result_2 and everything else the plain layout. On success, type
        // 3 gets result_2, a deposit the plain layout, and a full payment the reward layout.
        if (!success) {
            return type==3?R.layout.activity_payment_result_2:R.layout.activity_payment_result;
        }
        if (type == 3){
            return R.layout.activity_payment_result_2;
        }else
        return earnest ? R.layout.activity_payment_result : R.layout.activity_payment_result_reward;
    }

    @Override
    public void initViews() {
        if (type == 3){
            setTitleIconAndText(R.mipmap.ic_back_white,R.string.payment)
                    .setTitleTextColor(getResources().getColor(R.color.color_ffffff));
        }else{
            setTitle(R.string.payment);
        }
        mIvIcon.setImageResource(success?(type==3?R.mipmap.ic_payment_success:R.mipmap.ic_purchase_successful):(type==3?R.mipmap.ic_payment_failed:R.mipmap.ic_purchase_failed));
        // Success shows the plain message for type 3 or a deposit and the reward message
        // otherwise; failure always shows the failed message.
        mTvResult.setText(success?(type==3||earnest?R.string.payment_success_msg:R.string.payment_success_reward):R.string.payment_failed_msg);
    }

    @Override
    protected void onPostCreate() {
        // Also skips the load when oid is 0, since there is then no order to look up.
        if (success && !earnest && oid != 0 && type != 3) {
            getPresenter().loadPaymentResult(oid);
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            // A failure returns RESULT_CANCELED, which the payment screen ignores, so the user
            // stays there.
            setResult(success ? RESULT_OK : RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (success) {
            setResult(RESULT_OK);
            finish();
        } else {
            // On failure, back behaves normally and the caller gets the default canceled result.
            super.onBackPressed();
        }
    }

    @Override
    public void showPaymentResult(String code) {
        mTvRewardCode.setText(code);
        mErrorView.setVisibility(View.GONE);
        mRewardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String msg) {
        mRewardView.setVisibility(View.GONE);
        mErrorView.setMessage(msg);
        mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
            @Override
            public void onActionClick() {
                // Repeats the load by running onPostCreate again, which applies the same checks.
                PurchasePaymentResultActivity.this.onPostCreate();
            }
        });
        mErrorView.setVisibility(View.VISIBLE);
    }

}
