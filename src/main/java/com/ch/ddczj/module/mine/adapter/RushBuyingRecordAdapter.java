/*
 * Binds rush-buying order records: order number, a state label coloured by pay state, a rounded
 * thumbnail, the name and the price. Two optional actions are chosen from the record's pay,
 * refund, win and send states and its user count. Both are tagged with the item and position and
 * routed through onClick: the action button to onItemSecondary and the delivery-number view to
 * onItemPrimary.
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
import com.ch.ddczj.module.mine.bean.RushBuyingRecord;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;

import java.util.List;
import java.util.Locale;

@SuppressWarnings("unchecked")
public class RushBuyingRecordAdapter extends PageableAdapter<RushBuyingRecord> {

    private float cornerRadius;

    public RushBuyingRecordAdapter(int layoutId, List<RushBuyingRecord> list, Context context, ItemActionListener<RushBuyingRecord> listener) {
        super(layoutId, list, context, listener);
        cornerRadius = DensityUtil.dp2px(ThisApp.getInstance(), 8f);
    }

    @Override
    public void convert(BaseViewHolder holder, RushBuyingRecord item, int position) {
        super.convert(holder, item, position);
        holder.setText(R.id.tv_no, String.format(context.getString(R.string.mine_group_buying_order_no), item.getOid()));
        TextView tvState = (TextView) holder.findViewCached(R.id.tv_state);
        // Pay state 0 greys the label with the hint colour, and every other value uses the accent
        // colour.
        tvState.setTextColor(context.getResources().getColor(item.getPaystate() == 0 ? R.color.editTextColorHint : R.color.color_F4752D));
        tvState.setText(item.getStateString());
        ImageUtils.loadRoundedImage(context, "https://www.app.example" + item.getPic(), (ImageView) holder.findViewCached(R.id.iv_thumb), cornerRadius, R.mipmap.ic_brand_default);
        holder.setText(R.id.tv_name, item.getName());
        // Locale.US keeps a dot as the decimal separator so the split finds it; the same two
        // pieces also fill the total views below.
        String[] parts = String.format(Locale.US, context.getString(R.string.rmb), item.getPrice()).split("\\.");
        holder.setText(R.id.tv_price, parts[0])
                .setText(R.id.tv_price_decimal, "." + parts[1]);
        holder.setText(R.id.tv_price_total, parts[0])
                .setText(R.id.tv_price_decimal_total, "." + parts[1]);
        TextView txtDeliveryNo = ((TextView) holder.findViewCached(R.id.tv_delivery_no));
        TextView tvOp = ((TextView) holder.findViewCached(R.id.tv_op));
        // The delivery number appears only when paystate is 1, refundstate is not 1, winstate is 1
        // and sendstate is 1. Any other combination hides it, which also resets recycled rows.
        if (item.getPaystate() == 1 && item.getRefundstate() != 1 && item.getWinstate() == 1 && item.getSendstate() == 1) {
            txtDeliveryNo.setVisibility(View.VISIBLE);
        } else {
            txtDeliveryNo.setVisibility(View.GONE);
        }
        // Pay state 2 shows the payment text. Otherwise, pay state 1 with refundstate not 1,
        // winstate 2 and fewer than three users shows the invitation text. Every other record
        // hides the button.
        if (item.getPaystate() == 2) {
            tvOp.setText("去付款");
            tvOp.setVisibility(View.VISIBLE);
        } else if (item.getPaystate() == 1 && item.getRefundstate() != 1 && item.getWinstate() == 2 && item.getUsersnum() < 3) {
            tvOp.setText(context.getString(R.string.rush_buying_invitation));
            tvOp.setVisibility(View.VISIBLE);
        } else {
            tvOp.setVisibility(View.GONE);
        }
        // Both views are tagged and wired on every bind, hidden or not; a GONE view takes no taps,
        // so the conditions above decide which callbacks can fire.
        tvOp.setTag(R.id.tag_item_key, item);
        tvOp.setTag(R.id.tag_item_position, position);
        tvOp.setOnClickListener(this);
        txtDeliveryNo.setTag(R.id.tag_item_key, item);
        txtDeliveryNo.setTag(R.id.tag_item_position, position);
        txtDeliveryNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatch by view id; no callback fires when the adapter was built without a listener.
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
