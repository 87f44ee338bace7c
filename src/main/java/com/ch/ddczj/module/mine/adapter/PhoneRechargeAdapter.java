/*
 * Grid adapter for phone recharge options that draws every item either enabled or greyed out from
 * one shared flag. setEnabled flips the flag and rebinds the whole list. bindView applies the flag
 * to each item: text colours, background drawable and whether the item forwards clicks to this
 * adapter.
 */
package com.ch.ddczj.module.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseListAdapter;
import com.ch.ddczj.module.mine.bean.PhoneRecharge;

import java.util.List;

@SuppressWarnings("unchecked")
public class PhoneRechargeAdapter extends BaseListAdapter<PhoneRecharge> {

    /**
     * Applies to all items at once, not per row, and starts true.
     */
    private boolean enabled = true;

    public PhoneRechargeAdapter(Context context, List<PhoneRecharge> list, OnItemClickListener<PhoneRecharge> listener) {
        super(context, list, listener);
    }

    @Override
    protected Class<?> getHolderClass() {
        // Names the ViewHolder subclass for the base adapter to use, which is what makes the cast
        // in bindView hold.
        return PhoneRechargeHolder.class;
    }

    @Override
    protected void bindView(int pos, ViewHolder holder) {
        super.bindView(pos, holder);
        PhoneRechargeHolder h = (PhoneRechargeHolder) holder;
        h.originalPriceView.setText(items.get(pos).getPrice());
        h.originalPriceView.setTextColor(context.getResources().getColor(enabled ? R.color.colorPrimary : R.color.color_C1C1C1));
        h.finalPriceView.setText(items.get(pos).getDescription());
        h.finalPriceView.setTextColor(context.getResources().getColor(enabled ? R.color.colorPrimary : R.color.color_C1C1C1));
        h.itemView.setBackgroundResource(enabled ? R.drawable.bg_mine_phone_recharge_item_enabled : R.drawable.bg_mine_phone_recharge_item_disabled);
        // A null listener when disabled means taps on the item reach nothing.
        h.itemView.setOnClickListener(enabled ? this : null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_mine_phone_recharge_grid_item;
    }

    public void setEnabled(boolean enabled) {
        // Skipping the refresh when the value is unchanged avoids rebinding the whole grid when
        // nothing would look different.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            notifyDataSetChanged();
        }
    }

    public static final class PhoneRechargeHolder extends ViewHolder {
        public TextView originalPriceView;
        public TextView finalPriceView;

        @Override
        public void setItemView(View itemView) {
            super.setItemView(itemView);
            // Both text views are looked up once per item view and kept on the holder for later
            // bindings.
            originalPriceView = itemView.findViewById(R.id.tv_price_original);
            finalPriceView = itemView.findViewById(R.id.tv_price_final);
        }
    }
}
