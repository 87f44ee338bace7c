/*
 * Shows one warehouse order record, received in the launching intent under "order", and offers the
 * single action its state allows. onPostCreate fills every view from productRecord and is called
 * again whenever the state changes locally, so it also serves as the screen's refresh. The action
 * button leads to payment in state 2, receipt confirmation in state 5 or an exchange request in
 * state 6. Presenter callbacks and the payment result change the record's state, redraw the screen
 * and set RESULT_OK.
 */
package com.ch.ddczj.module.mine;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.callback.ConfirmCallback;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.module.mine.contract.MineProductRecordPresenter;
import com.ch.ddczj.module.mine.bean.ProductRecord;
import com.ch.ddczj.module.mine.view.ProductRecordView;
import com.ch.ddczj.module.purchase.PurchasePaymentActivity;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.ToastUtil;

public class MineWarehouseProductDetailsActivity extends BasePresenterActivity implements ProductRecordView {

    // request code for the payment screen
    static final int requestPayment = 1;

    /**
     * Taken from the intent in onPostCreate and then changed in place by the callbacks below
     * before each redraw.
     */
    ProductRecord productRecord;
    /**
     * Kept so that the success callback and onDestroy can dismiss the exchange dialog; it stays
     * null until the state-6 action is first used.
     */
    Dialog exchangeDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_order_details_dark;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void initViews() {
        setTitleTextWithIcon(R.mipmap.ic_back_white, "订单详情").setTitleColor(getResources().getColor(R.color.color_ffffff));
    }

    @Override
    protected void onPostCreate() {
        // The intent must carry a ProductRecord under "order"; without it, the first getter call
        // below throws.
        productRecord = (ProductRecord) getIntent().getSerializableExtra("order");
        ((TextView) findViewById(R.id.tv_receiver)).setText("收货人: " + productRecord.getReceiver());
        ((TextView) findViewById(R.id.tv_mobile)).setText(productRecord.getReceivermobile());
        ((TextView) findViewById(R.id.tv_address)).setText("【收货地址】: " + productRecord.getAddr());
        ((TextView) findViewById(R.id.tv_no)).setText("订单编号: " + productRecord.getOid());
        ((TextView) findViewById(R.id.tv_state)).setText(ProductRecord.STATE2.get(productRecord.getState()));
        // pic is appended as a path to a fixed host, and the image is drawn with 8dp corners
        // converted to pixels, using the brand placeholder as its default.
        ImageUtils.loadRoundedImage(this, "https://www.shop.example" + productRecord.getPic(), (ImageView) findViewById(R.id.iv_thumb), DensityUtil.dip2px(this, 8f), R.mipmap.ic_brand_default);
        ((TextView) findViewById(R.id.tv_name)).setText(productRecord.getProname());
        ((TextView) findViewById(R.id.tv_color)).setText("颜色: " + productRecord.getSku());
        ((TextView) findViewById(R.id.tv_num)).setText("数量: " + productRecord.getNum());
        // Locale.US keeps the decimal separator a dot, so the split yields the integer part and
        // the decimals for separate views. The format must contain a dot, or price[1] is out of
        // range.
        String[] price = String.format(Locale.US, getString(R.string.rmb), productRecord.getPrice()).split("\\.");
        ((TextView) findViewById(R.id.tv_price)).setText(price[0]);
        ((TextView) findViewById(R.id.tv_price_decimal)).setText("." + price[1]);
        price = String.format(Locale.US, getString(R.string.rmb), productRecord.getTotalprice()).split("\\.");
        ((TextView) findViewById(R.id.tv_price_total)).setText(price[0]);
        ((TextView) findViewById(R.id.tv_price_total_decimal)).setText("." + price[1]);
        // The address row and postage views are hidden for these records; the shipping label is
        // shown in their place.
        findViewById(R.id.rl_address).setVisibility(View.GONE);
        findViewById(R.id.tv_post).setVisibility(View.GONE);
        findViewById(R.id.tv_post_decimal).setVisibility(View.GONE);
        TextView tv_shipping = (TextView) findViewById(R.id.tv_shipping);
        // sendtype 2 means self-pickup by the user; any other value shows logistics with payment
        // on delivery.
        tv_shipping.setText(productRecord.getSendtype() == 2 ? "用户自提" : "物流到付");
        tv_shipping.setVisibility(View.VISIBLE);
        // The order total adds postage to totalprice before formatting, for example 100 plus 10
        // formats as 110.
        price = String.format(Locale.US, getString(R.string.rmb), productRecord.getTotalprice() + productRecord.getPostage()).split("\\.");
        ((TextView) findViewById(R.id.tv_order_total)).setText(price[0]);
        ((TextView) findViewById(R.id.tv_order_total_decimal)).setText("." + price[1]);

        // The reward section appears only when a reward code exists, and its result line is shown
        // only when reward equals 1.
        if (TextUtils.isEmpty(productRecord.getRewardcode())) {
            findViewById(R.id.ll_reward).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tv_reward_code)).setText(productRecord.getRewardcode());
            findViewById(R.id.tv_reward_result).setVisibility(productRecord.getReward() == 1 ? View.VISIBLE : View.GONE);
        }

        // States 7 and 8 both show the remark, titled as the exchange reason or the exchange
        // information; every other state hides it.
        if (productRecord.getState() == 7) {
            findViewById(R.id.ll_remark).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_remark_title)).setText("换货理由：");
            ((TextView) findViewById(R.id.tv_remark)).setText(productRecord.getRemark());
        } else if (productRecord.getState() == 8) {
            findViewById(R.id.ll_remark).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_remark_title)).setText("换货信息：");
            ((TextView) findViewById(R.id.tv_remark)).setText(productRecord.getRemark());
        } else {
            findViewById(R.id.ll_remark).setVisibility(View.GONE);
        }

        TextView tv_op = (TextView) findViewById(R.id.tv_op);
        // Only states 2, 5 and 6 have an action, and onClick switches on the same values, so the
        // button text and the behaviour stay in step.
        if (productRecord.getState() == 2) {
            tv_op.setVisibility(View.VISIBLE);
            tv_op.setText("去付款");
        } else if (productRecord.getState() == 5) {
            tv_op.setVisibility(View.VISIBLE);
            tv_op.setText("确认收货");
        } else if (productRecord.getState() == 6) {
            tv_op.setVisibility(View.VISIBLE);
            tv_op.setText("去换货");
        } else {
            tv_op.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_op})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_op) {
            switch (productRecord.getState()) {
                case 2: {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("productRecord", productRecord);
                    // requestPayment lets onActivityResult recognise this return; the payment
                    // screen receives the record under "productRecord".
                    ActivityNavigator.getInstance().startActivityForResult(this, PurchasePaymentActivity.class, bundle, requestPayment, true);
                }
                break;
                case 5: {
                    // Only a confirmed answer reaches the presenter, with flag 0; a cancel leaves
                    // the state unchanged.
                    DialogUtil.showDialog("确认收货", "确定已完成收货吗？", "确定", "取消", true, new ConfirmCallback() {
                        @Override
                        public void onConfirm(boolean confirmed) {
                            if (confirmed) {
                                ((MineProductRecordPresenter) getPresenter()).loadProductDetail(0, productRecord);
                            }
                        }
                    });
                }
                break;
                case 6: {
                    exchangeDialog = DialogUtil.showCustomDialog(this, R.layout.dialog_mine_warehouse_product_exchange, R.style.Popup_Dialog);
                    // The dialog cannot be dismissed by back or by an outside touch; only the
                    // close icon or a successful submission closes it.
                    exchangeDialog.setCancelable(false);
                    exchangeDialog.setCanceledOnTouchOutside(false);
                    final EditText editRemark = (EditText) exchangeDialog.findViewById(R.id.et_remark);
                    exchangeDialog.findViewById(R.id.tv_exchange).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String content = editRemark.getText().toString().trim();
                            // An empty reason after trimming is rejected with a toast, and the
                            // dialog stays open for correction.
                            if (TextUtils.isEmpty(content)) {
                                ToastUtil.showToast(ToastUtil.Result.ERROR, "请输入换货理由");
                                return;
                            }

                            ((MineProductRecordPresenter) getPresenter()).updateProductStatus(1, content, productRecord);
                        }
                    });
                    exchangeDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            exchangeDialog.dismiss();
                        }
                    });
                }
                break;
                default:
            }
        }
    }

    public MineProductRecordPresenter newPresenter() {
        return new MineProductRecordPresenter(this);
    }

    @Override
    public void showProductRecord(int flag, ProductRecord productRecord) {
        // A successful receipt confirmation moves the record to state 6, so the redraw turns the
        // button into the exchange action.
        this.productRecord.setState(6);
        onPostCreate();
        // RESULT_OK tells the launching screen that the record changed.
        setResult(RESULT_OK);
    }

    @Override
    public void showProductError(int flag, int code, String reason) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, reason);
    }

    @Override
    public void showProductRecordWithMessage(int flag, String message, ProductRecord productRecord) {
        // After a successful exchange request the record enters state 7 with the entered reason as
        // its remark, so the redraw shows that reason and hides the button.
        exchangeDialog.dismiss();
        this.productRecord.setState(7);
        this.productRecord.setRemark(message);
        onPostCreate();
        setResult(RESULT_OK);
    }

    @Override
    public void showProductListError(int flag, int code, String reason) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, reason);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed payment moves the record to state 3, which has no action, so the redraw
        // hides the button.
        if (requestCode == requestPayment && resultCode == RESULT_OK) {
            productRecord.setState(3);
            onPostCreate();
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing is dismissed here so its window does not outlive the
        // activity.
        if (exchangeDialog != null && exchangeDialog.isShowing()) {
            exchangeDialog.dismiss();
            exchangeDialog = null;
        }
    }
}
