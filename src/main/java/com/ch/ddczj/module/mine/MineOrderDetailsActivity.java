/*
 * Shows a read-only summary of one order passed in through the intent: receiver, address, product,
 * state, deposit and balance amounts, shipping method, totals and reward code. All the work
 * happens in onPostCreate, which reads the ProductRecord extra named "order" and fills the views
 * directly. The activity needs that extra, because a missing one makes the first field access
 * throw.
 */
package com.ch.ddczj.module.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BaseActivity;
import com.ch.ddczj.module.mine.bean.ProductRecord;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;
import java.util.Locale;

public class MineOrderDetailsActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_order_details;
    }

    @Override
    public void initViews() {
        setTitleText("订单详情");
    }

    @Override
    protected void onPostCreate() {
        ProductRecord order = (ProductRecord) getIntent().getSerializableExtra("order");

        ((TextView) findViewById(R.id.tv_receiver)).setText("收货人: " + order.getReceiver());
        ((TextView) findViewById(R.id.tv_mobile)).setText(order.getReceivermobile());
        ((TextView) findViewById(R.id.tv_address)).setText("【收货地址】: " + order.getAddr());
        ((TextView) findViewById(R.id.tv_no)).setText("订单编号: " + order.getOid());
        ((TextView) findViewById(R.id.tv_state)).setText(ProductRecord.STATE.get(order.getState()));
        // The deposit badge shows only for orders that have an earnest amount and a state below 4.
        findViewById(R.id.iv_deposit).setVisibility(order.getEarnest() != null && order.getState() < 4 ? View.VISIBLE : View.GONE);

        ImageUtils.loadRoundedImage(this, "https://www.app.example" + order.getPic(), (ImageView) findViewById(R.id.iv_thumb), DensityUtil.dpToPx(this, 8.0F), R.mipmap.ic_brand_default);
        ((TextView) findViewById(R.id.tv_name)).setText(order.getProname());
        ((TextView) findViewById(R.id.tv_color)).setText("颜色: " + order.getSku());
        ((TextView) findViewById(R.id.tv_num)).setText("数量: " + order.getNum());

        // With an earnest, states up to 2 show the earnest, state 3 shows the price minus the
        // earnest, and later states show the full price; without an earnest the price is shown.
        // The formatted text is split at the dot into whole and decimal parts, so the format must
        // produce a dot or price[1] throws. Locale.US keeps the decimal separator a dot.
        String[] price = String.format(Locale.US, getString(R.string.rmb), order.getEarnest() != null
                ? (order.getState() <= 2 ? order.getEarnest() : (order.getState() == 3 ? (order.getPrice() - order.getEarnest()) : order.getPrice()))
                : order.getPrice()).split("\\.");
        ((TextView) findViewById(R.id.tv_price)).setText(price[0]);
        ((TextView) findViewById(R.id.tv_price_decimal)).setText("." + price[1]);

        // A total earnest reveals the deposit row and relabels the price line as the balance.
        if(order.getTotalearnest() != null) {
            String[] deposit = String.format(Locale.US, getString(R.string.rmb), order.getTotalearnest()).split("\\.");
            ((TextView) findViewById(R.id.tv_deposit_total)).setText(deposit[0]);
            ((TextView) findViewById(R.id.tv_deposit_total_decimal)).setText("." + deposit[1]);
            findViewById(R.id.rl_deposit).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_price_name)).setText("尾款");
        }

        // With a deposit, the shown total is totalprice minus totalearnest; for example, 500 minus
        // 100 shows 400.
        String[] totalPrice = String.format(Locale.US, getString(R.string.rmb), order.getTotalearnest() != null ? (order.getTotalprice() - order.getTotalearnest()) : order.getTotalprice()).split("\\.");
        ((TextView) findViewById(R.id.tv_price_total)).setText(totalPrice[0]);
        ((TextView) findViewById(R.id.tv_price_total_decimal)).setText("." + totalPrice[1]);

        // Send type 1 shows postage: postage 8 formats with two decimals and splits into the label
        // ending in 8 and ".00". Any other type hides the address and postage and shows a shipping
        // label: type 2 gets the self-pickup text, and every other value gets the freight-collect
        // text.
        if(order.getSendtype() == 1) {
            String[] post = String.format(Locale.US, "快递 ¥%.2f", order.getPostage()).split("\\.");
            ((TextView) findViewById(R.id.tv_post)).setText(post[0]);
            ((TextView) findViewById(R.id.tv_post_decimal)).setText("." + post[1]);
        } else {
            findViewById(R.id.rl_address).setVisibility(View.GONE);
            findViewById(R.id.tv_post).setVisibility(View.GONE);
            findViewById(R.id.tv_post_decimal).setVisibility(View.GONE);
            TextView shipping = (TextView) findViewById(R.id.tv_shipping);
            shipping.setText(order.getSendtype() == 2 ? "用户自提" : "物流到付");
            shipping.setVisibility(View.VISIBLE);
        }

        // The order total always adds postage to the full totalprice, even when a deposit was
        // subtracted from the total shown above.
        String[] orderTotal = String.format(Locale.US, getString(R.string.rmb), order.getTotalprice() + order.getPostage()).split("\\.");
        ((TextView) findViewById(R.id.tv_order_total)).setText(orderTotal[0]);
        ((TextView) findViewById(R.id.tv_order_total_decimal)).setText("." + orderTotal[1]);

        // An empty reward code hides the reward block. When a code is present, the result marker
        // shows only when reward is 1.
        if(TextUtils.isEmpty(order.getRewardcode())) {
            findViewById(R.id.ll_reward).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tv_reward_code)).setText(order.getRewardcode());
            findViewById(R.id.tv_reward_result).setVisibility(order.getReward() == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
