/*
 * Binds each exhibition ticket row in a paged list and styles the whole row by whether the item's
 * state equals 1. Enabled rows use grey text and the enabled ticket background. Any other state
 * turns every text and the separator line white, shows the disabled marker and switches to the
 * disabled background.
 */
package com.ch.ddczj.module.mine.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.home.bean.Exhibition;

import java.util.List;

public class ExhibitionAdapter extends PageableAdapter<Exhibition> {

    public ExhibitionAdapter(@LayoutRes int layout, Context context, List<Exhibition> data) {
        super(layout, context, data);
    }

    @Override
    public void bindItemView(BaseViewHolder holder, Exhibition item, int position) {
        // PageableAdapter's own binding runs first, before this row's views are filled.
        super.bindItemView(holder, item, position);
        // Only state 1 counts as enabled, so 0, 2 or any other value gets the disabled style.
        boolean enabled = item.getState() == 1;
        TextView title = (TextView) holder.findViewCached(R.id.tv_title);
        title.setText(item.getTitle());
        title.setTextColor(context.getResources().getColor(enabled ?
                R.color.color_666666 : R.color.color_ffffff));
        TextView time = (TextView) holder.findViewCached(R.id.tv_time);
        time.setText(item.getTimedes());
        time.setTextColor(context.getResources().getColor(enabled ?
                R.color.editTextColorHint : R.color.color_ffffff));
        TextView address = (TextView) holder.findViewCached(R.id.tv_address);
        address.setText(item.getAddress());
        address.setTextColor(context.getResources().getColor(enabled ?
                R.color.editTextColorHint : R.color.color_ffffff));
        TextView name = (TextView) holder.findViewCached(R.id.tv_name);
        name.setText(item.getName());
        name.setTextColor(context.getResources().getColor(enabled ?
                R.color.color_666666 : R.color.color_ffffff));
        View line = holder.findViewCached(R.id.v_line);
        // The separator line follows the same rule as the grey hint-coloured texts: hint colour
        // when enabled, white otherwise.
        line.setBackgroundResource(enabled ? R.color.editTextColorHint : R.color.color_ffffff);
        TextView phone = (TextView) holder.findViewCached(R.id.tv_phone);
        phone.setText(item.getMobile());
        phone.setTextColor(context.getResources().getColor(enabled ?
                R.color.color_666666 : R.color.color_ffffff));
        // The disabled marker is the opposite of the colour choice: hidden when enabled, shown
        // otherwise.
        holder.findViewCached(R.id.iv_disabled).setVisibility(enabled ? View.GONE : View.VISIBLE);
        View bg = holder.findViewCached(R.id.ll_content);
        bg.setBackgroundResource(enabled ? R.mipmap.ph_mine_ticket_bg_enabled : R.mipmap.ph_mine_ticket_bg_disabled);
        View divider = holder.findViewCached(R.id.v_divider);
        // The bottom divider shows only under the last item, so with 5 items only position 4 shows
        // it. Every other row hides it, which also resets a recycled row that used to be last.
        divider.setVisibility(position == getDataSize() - 1 ? View.VISIBLE : View.GONE);
    }

}
