/*
 * Binds coupon rows whose look depends on coupon state and, when built as selectable, adds a
 * single-choice mark. selectedPosition is the only selection state: setSelectedPosition redraws
 * the whole list when it changes, selectCoupon finds a coupon's index by couponid, and
 * getSelectedCoupon reads the chosen coupon back.
 */
package com.ch.ddczj.module.mine.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.mine.bean.Coupon;

import java.util.List;

public class CouponAdapter extends PageableAdapter<Coupon> {

    /**
     * Index into getData() of the chosen row, -1 when none; it is an index, so it points at a
     * different coupon if the list changes.
     */
    private int selectedPosition = -1;

    /**
     * Fixed at construction; when false, convert never touches the select icon.
     */
    private boolean selectable;

    public CouponAdapter(@LayoutRes int layoutResId, List<Coupon> data, Context context, boolean selectable, BaseRecycleAdapter.OnItemClickListener<Coupon> listener) {
        super(layoutResId, data, context, listener);
        this.selectable = selectable;
    }

    @Override
    public void convert(BaseViewHolder holder, Coupon data, int position) {
        super.convert(holder, data, position);

        holder.setText(R.id.tv_price, String.valueOf(data.getPrice()));
        TextView tvType = ((TextView) holder.findViewCached(R.id.tv_type));
        // Type 1 gets the call label, any other type the net label.
        tvType.setText(data.getType() == 1 ? R.string.mine_coupon_type_call : R.string.mine_coupon_type_net);
        TextView tvUse = ((TextView) holder.findViewCached(R.id.tv_use));
        holder.setText(R.id.tv_description, data.getName());
        holder.setText(R.id.tv_time, String.format("%1$s—%2$s", data.getStarttime(), data.getEndtime()));

        ImageView statusView = ((ImageView) holder.findViewCached(R.id.iv_status));
        // States 0 and 2 grey the row, show a status stamp and hide the use text; state 1 hides
        // the stamp and colours the label by type.
        switch (data.getState()) {
            case 0: //已使用
                statusView.setImageResource(R.mipmap.ic_mine_coupon_used);
                statusView.setVisibility(View.VISIBLE);
                tvType.setBackgroundResource(R.color.color_C1C1C1);
                tvUse.setVisibility(View.INVISIBLE);
                holder.findViewCached(R.id.rl_content).setBackgroundResource(R.mipmap.ph_mine_coupon_bg_disabled);
                // Removing the row listener keeps used or expired coupons from being picked.
                holder.itemView.setOnClickListener(null);
                break;
            case 1: //未使用
                tvType.setBackgroundResource(data.getType() == 1 ? R.color.color_70B179 : R.color.color_6DAED8);
                statusView.setVisibility(View.GONE);
                tvUse.setVisibility(View.VISIBLE);
                break;
            case 2: //已过期
                statusView.setImageResource(R.mipmap.ic_mine_coupon_expired);
                statusView.setVisibility(View.VISIBLE);
                tvType.setBackgroundResource(R.color.color_C1C1C1);
                tvUse.setVisibility(View.INVISIBLE);
                holder.findViewCached(R.id.rl_content).setBackgroundResource(R.mipmap.ph_mine_coupon_bg_disabled);
                holder.itemView.setOnClickListener(null);
                break;
        }

        if (selectable) {
            // Only the row at selectedPosition gets the selected icon; every other row gets the
            // unselected one.
            holder.setImageRes(R.id.iv_select, (selectedPosition == position ? R.mipmap.ic_purchase_payment_channel_select : R.mipmap.ic_purchase_payment_channel_unselect));
            holder.findViewCached(R.id.iv_select).setVisibility(View.VISIBLE);
        }
    }

    public void setSelectedPosition(int position) {
        // Choosing the row that is already selected skips the full redraw.
        if (selectedPosition != position) {
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    public void selectCoupon(Coupon coupon) {
        // Does nothing for a null coupon or an empty list; if no couponid matches, the previous
        // selection stays.
        if (coupon == null || getData().size() <= 0) return;

        for (int i = 0; i < getDataSize(); i++) {
            if (coupon.getCouponid() == getData().get(i).getCouponid()) {
                setSelectedPosition(i);
                break;
            }
        }
    }

    public Coupon getSelectedCoupon() {
        // Null when nothing is selected; otherwise read by index, e.g. selectedPosition 2 returns
        // the third coupon.
        return selectedPosition == -1 ? null : getData().get(selectedPosition);
    }
}
