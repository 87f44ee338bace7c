/*
 * Binds product order records in a paged list: order number, a state label from
 * ProductRecord.STATE2, a rounded thumbnail, name, SKU, quantity, unit price and total. Each price
 * is formatted and then split at the decimal point, so the integer and fractional parts land in
 * separate views. The order's numeric state decides whether an action button appears and what it
 * says. The button carries the item and its position as view tags and routes taps through onClick
 * to the listener's secondary callback.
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

@SuppressWarnings("unchecked")
public class ProductRecordAdapter2 extends PageableAdapter<ProductRecord> {

    /**
     * Thumbnail corner radius in pixels, converted from 8dp once at construction rather than on
     * every bind.
     */
    private float cornerRadius;

    public ProductRecordAdapter2(int layoutId, List<ProductRecord> list, Context context, ItemActionListener<ProductRecord> listener) {
        super(layoutId, list, context, listener);
        cornerRadius = DensityUtil.dp2px(ThisApp.getInstance(), 8f);
    }

    @Override
    public void convert(BaseViewHolder holder, ProductRecord item, int position) {
        super.convert(holder, item, position);
        holder.setText(R.id.tv_no, String.format(context.getString(R.string.mine_group_buying_order_no), item.getOid()));
        TextView tvState = (TextView) holder.findViewCached(R.id.tv_state);
        // Looks up the label for the numeric state in ProductRecord.STATE2; the colour set on the
        // next line is the same for every state.
        holder.setText(R.id.tv_state, ProductRecord.STATE2.get(item.getState()));
        tvState.setTextColor(context.getResources().getColor(R.color.color_F4752D));
        // The image URL is a fixed host prefix followed by the record's picture path, with the
        // default brand image as placeholder.
        ImageUtils.loadRoundedImage(context, "https://www.app.example" + item.getPic(), (ImageView) holder.findViewCached(R.id.iv_thumb), cornerRadius, R.mipmap.ic_brand_default);
        holder.setText(R.id.tv_name, item.getProname())
                .setText(R.id.tv_color, String.format(context.getString(R.string.mine_group_buying_color), item.getSku()))
                .setText(R.id.tv_num, String.format(context.getString(R.string.mine_group_buying_num), item.getNum()));
        // Locale.US keeps the decimal separator a dot whatever the device locale, so the split
        // finds it: a formatted 12.50 puts 12 in tv_price and .50 in tv_price_decimal.
        String[] parts = String.format(Locale.US, context.getString(R.string.rmb), item.getPrice()).split("\\.");
        holder.setText(R.id.tv_price, parts[0])
                .setText(R.id.tv_price_decimal, "." + parts[1]);
        holder.setText(R.id.tv_quantity_total, String.format(context.getString(R.string.purchase_quantity_total), item.getNum()));
        String[] parts2 = String.format(Locale.US, context.getString(R.string.rmb), item.getTotalprice()).split("\\.");
        // The order total gets the same split behind a fixed label, and the postage views are
        // emptied so a recycled row shows no postage.
        holder.setText(R.id.tv_price_total, "合计:  " + parts2[0])
                .setText(R.id.tv_price_decimal_total, "." + parts2[1])
                .setText(R.id.tv_post_total, "")
                .setText(R.id.tv_post_decimal_total, "");
        View llOp = holder.findViewCached(R.id.rl_op);
        TextView txtDeliveryNo = ((TextView) holder.findViewCached(R.id.tv_delivery_no));
        TextView tvOp = ((TextView) holder.findViewCached(R.id.tv_op));

        // States 0, 1, 3, 4, 7 and 8 hide the action row. State 2 offers payment, 5 confirmation and
        // 6 an exchange. Any other state leaves the row as the view's previous binding
        // left it.
        switch (item.getState()) {
            case 0:
            case 1:
                llOp.setVisibility(View.GONE);
                break;
            case 2:
                txtDeliveryNo.setVisibility(View.GONE);
                tvOp.setText("去付款");
                tvOp.setVisibility(View.VISIBLE);
                llOp.setVisibility(View.VISIBLE);
                break;
            case 3:
            case 4:
            case 7:
            case 8:
                llOp.setVisibility(View.GONE);
                break;
            case 5:
                txtDeliveryNo.setVisibility(View.GONE);
                tvOp.setText(R.string.mine_group_buying_confirm);
                tvOp.setVisibility(View.VISIBLE);
                llOp.setVisibility(View.VISIBLE);
                break;
            case 6:
                txtDeliveryNo.setVisibility(View.GONE);
                tvOp.setText("去换货");
                tvOp.setVisibility(View.VISIBLE);
                llOp.setVisibility(View.VISIBLE);
                break;
        }

        // Runs after the switch, so the delivery-number view ends up hidden for every state.
        txtDeliveryNo.setVisibility( View.GONE);
        // The item and position travel on the button as tags, so the one shared click handler can
        // tell which row was tapped.
        tvOp.setTag(R.id.tag_item_key, item);
        tvOp.setTag(R.id.tag_item_position, position);
        tvOp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches by view id: the action button goes to onItemSecondary and the delivery-number
        // view to onItemPrimary, each with the tagged item and position. Nothing is sent when no
        // listener was given.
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
