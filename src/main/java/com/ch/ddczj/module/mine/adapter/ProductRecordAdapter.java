/*
 * Binds product order rows: order number, state label, deposit badge, rounded thumbnail, name,
 * variant, quantity, money amounts, and an action area whose buttons depend on the order state.
 * Amounts are formatted with the rmb pattern in Locale.US and split at the dot, so the integer and
 * fraction parts fill separate views. When an earnest is present, the unit and total amounts
 * switch by state between the earnest, the remainder and the full price. Taps on the action button
 * and the delivery number reach an ItemActionListener as secondary and primary actions.
 */
package com.ch.ddczj.module.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.ThisApp;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.mine.bean.ProductRecord;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;
import java.util.Locale;

public class ProductRecordAdapter extends PageableAdapter<ProductRecord> {

    /**
     * Thumbnail corner radius, 8dp converted to pixels once when the adapter is built.
     */
    private float cornerRadius;

    public ProductRecordAdapter(int layoutId, List<ProductRecord> dataSource, Context context, ItemActionListener<ProductRecord> listener) {
        super(layoutId, dataSource, context, listener);
        cornerRadius = DensityUtil.dp2px(ThisApp.getInstance(), 8f);
    }

    @Override
    public void convert(BaseViewHolder holder, ProductRecord data, int position) {
        super.convert(holder, data, position);

        holder.setText(R.id.tv_no, String.format(context.getString(R.string.mine_group_buying_order_no), data.getOid()));

        TextView tvState = ((TextView) holder.findViewCached(R.id.tv_state));

        // States 1 to 3 all show the for-pay label; other states take their text from
        // ProductRecord.STATE.
        if (data.getState() >= 1 && data.getState() <= 3) {
            tvState.setText(context.getString(R.string.mine_group_buying_for_pay));
        } else {
            holder.setText(R.id.tv_state, ProductRecord.STATE.get(data.getState()));
        }

        // State 0 uses the hint colour, every other state the accent colour.
        tvState.setTextColor(context.getResources().getColor(data.getState() == 0 ? R.color.editTextColorHint : R.color.color_F4752D));

        // The deposit badge shows only when an earnest exists and the state is below 4.
        holder.findViewCached(R.id.iv_deposit).setVisibility(data.getEarnest() != null && data.getState() < 4 ? View.VISIBLE : View.GONE);

        // pic is appended to a fixed host, so it is used as a path on that host.
        ImageUtils.loadRoundedImage(context, "https://www.shop.example" + data.getPic(), (ImageView) holder.findViewCached(R.id.iv_thumb), cornerRadius, R.mipmap.ic_brand_default);

        holder.setText(R.id.tv_name, data.getProname());

        holder.setText(R.id.tv_color, String.format(context.getString(R.string.mine_group_buying_color), data.getSku()));

        holder.setText(R.id.tv_num, String.format(context.getString(R.string.mine_group_buying_num), data.getNum()));

        // Without an earnest the price is shown; with one, states up to 2 show the earnest, state
        // 3 shows price minus earnest (100 − 30 = 70), and later states the full price.
        String total = String.format(Locale.US, context.getString(R.string.rmb),
                (data.getEarnest() == null ? data.getPrice() :
                        (data.getState() <= 2 ? data.getEarnest().doubleValue() : data.getState() == 3 ? data.getPrice() - data.getEarnest().doubleValue() : data.getPrice())
                )
        );

        // Splitting at the dot turns, for example, 70.00 into 70 and 00 for the two price views.
        String[] price = total.split("\\.");

        holder.setText(R.id.tv_price, price[0]);
        holder.setText(R.id.tv_price_decimal, "." + price[1]);

        holder.setText(R.id.tv_quantity_total, String.format(context.getString(R.string.purchase_quantity_total), data.getNum()));

        // Same state rules applied to totalprice and totalearnest, plus postage except in state 2;
        // totalprice 200, totalearnest 50, state 3 and postage 10 give 160.
        String product = String.format(Locale.US, context.getString(R.string.rmb),
                ((data.getTotalearnest() == null ? data.getTotalprice() :
                        (data.getState() <= 2 ? data.getTotalearnest().doubleValue() : data.getState() == 3 ? data.getTotalprice() - data.getTotalearnest().doubleValue() : data.getTotalprice())
                ) + (data.getState() == 2 ? 0 : data.getPostage()))
        );

        String[] productPrice = product.split("\\.");

        holder.setText(R.id.tv_price_total, "合计:  " + productPrice[0]);
        holder.setText(R.id.tv_price_decimal_total, "." + productPrice[1]);

        // The postage note follows the total above: shown for every state except 2, where both
        // views are cleared so recycled rows show no old text.
        if (data.getState() != 2) {
            String shipment = String.format(Locale.US, context.getString(R.string.rmb),
                    data.getPostage()
            );

            String[] shipmentPrice = shipment.split("\\.");

            holder.setText(R.id.tv_post_total, "(含运费 " + shipmentPrice[0]);
            holder.setText(R.id.tv_post_decimal_total, "." + shipmentPrice[1] + ")");
        } else {
            holder.setText(R.id.tv_post_total, "");
            holder.setText(R.id.tv_post_decimal_total, "");
        }

        final View rlOp = holder.findViewCached(R.id.rl_op);

        final TextView tvDeliveryNo = ((TextView) holder.findViewCached(R.id.tv_delivery_no));
        final TextView tvOp = ((TextView) holder.findViewCached(R.id.tv_op));

        // State 0 and 4 hide the action area; 1, 2 and 3 show a pay button for full, deposit or
        // remainder; 5 shows confirm plus the delivery number; 6 shows only the delivery number.
        switch (data.getState()) {
            case 0:
                rlOp.setVisibility(View.GONE);
                break;
            case 1:
                tvDeliveryNo.setVisibility(View.GONE);
                tvOp.setText(R.string.mine_group_buying_pay_full);
                tvOp.setVisibility(View.VISIBLE);
                rlOp.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvDeliveryNo.setVisibility(View.GONE);
                tvOp.setText(R.string.mine_group_buying_pay_deposit);
                tvOp.setVisibility(View.VISIBLE);
                rlOp.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvDeliveryNo.setVisibility(View.GONE);
                tvOp.setText(R.string.mine_group_buying_pay_left);
                tvOp.setVisibility(View.VISIBLE);
                rlOp.setVisibility(View.VISIBLE);
                break;
            case 4:
                rlOp.setVisibility(View.GONE);
                break;
            case 5: //待收货
                tvDeliveryNo.setVisibility(View.VISIBLE);
                tvOp.setText(R.string.mine_group_buying_confirm);
                tvOp.setVisibility(View.VISIBLE);
                rlOp.setVisibility(View.VISIBLE);
                break;
            case 6: //待换货
                tvDeliveryNo.setVisibility(View.VISIBLE);
                tvOp.setVisibility(View.GONE);
                rlOp.setVisibility(View.VISIBLE);
                break;
        }

        // Sendtype 2 hides the delivery number whatever the state.
        if (data.getSendtype() == 2) {
            tvDeliveryNo.setVisibility(View.GONE);
        }

        // Record and position travel to onClick as tags, rewritten on each bind so recycled views
        // report the current row.
        tvOp.setTag(R.id.tag_item_key, data);
        tvOp.setTag(R.id.tag_item_position, position);
        tvOp.setOnClickListener(this);
        tvDeliveryNo.setTag(R.id.tag_item_key, data);
        tvDeliveryNo.setTag(R.id.tag_item_position, position);

        tvDeliveryNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // tv_op goes to onItemSecondary and tv_delivery_no to onItemPrimary; nothing is sent when
        // no listener was given.
        switch (v.getId()) {
            case R.id.tv_op:
                if (listener != null) {
                    ((ItemActionListener) listener).onItemSecondary(v.getTag(R.id.tag_item_key), (int) v.getTag(R.id.tag_item_position));
                }
                break;
            case R.id.tv_delivery_no:
                if (listener != null) {
                    ((ItemActionListener) listener).onItemPrimary(v.getTag(R.id.tag_item_key), (int) v.getTag(R.id.tag_item_position));
                }
                break;
        }
    }
}
