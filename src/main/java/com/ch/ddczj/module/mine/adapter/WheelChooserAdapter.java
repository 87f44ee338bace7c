/*
 * Base for wheel-style chooser lists whose rows are a single title TextView. The row at
 * selectedPosition gets white text on the primary colour; the others get the primary text colour
 * and no background. Subclasses fill in the title through bindItem after this highlight is
 * applied.
 */
package com.ch.ddczj.module.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseListAdapter;

import java.util.List;

public abstract class WheelChooserAdapter<T> extends BaseListAdapter<T> {

    public WheelChooserAdapter(Context context, List<T> items) {
        super(context, items);
    }

    @Override
    protected Class<?> getHolderClass() {
        return WheelItemHolder.class;
    }

    @Override
    protected void bindView(int position, BaseListAdapter.ViewHolder holder) {
        WheelItemHolder ph = (WheelItemHolder) holder;
        // Both branches set the text colour and the background, so a recycled row never keeps the
        // highlight from an earlier position.
        if (selectedPosition == position) {
            ph.titleView.setTextColor(context.getResources().getColor(R.color.color_ffffff));
            ph.titleView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            ph.titleView.setTextColor(context.getResources().getColor(R.color.textColorPrimary));
            ph.titleView.setBackground(null);
        }

        final T item = items.get(position);
        // The item is looked up by position in items, so position must be a valid index into that
        // list.
        bindItem(ph, item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_dialog_wheel_chooser_item;
    }

    /**
     * Called after the selection styling has been applied, with the row's holder and its item.
     */
    public abstract void bindItem(WheelItemHolder holder, T t);

    public static final class WheelItemHolder extends BaseListAdapter.ViewHolder {

        public TextView titleView;

        @Override
        public void setItemView(View view) {
            super.setItemView(view);
            // titleView is assigned only when the holder receives its view, so setTitle cannot be
            // used before setItemView.
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }
    }
}
