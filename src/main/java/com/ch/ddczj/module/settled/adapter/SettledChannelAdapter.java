/*
 * Shows settled channels as a list, one row per channel with its name and a divider line. The base
 * adapter builds each row from the layout id and holder class returned here, then calls bindView
 * for each position. bindView fills that row's holder from the item at the same position.
 */
package com.ch.ddczj.module.settled.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseListAdapter;
import com.ch.ddczj.module.settled.bean.SettledChannel;

import java.util.List;

public class SettledChannelAdapter extends BaseListAdapter<SettledChannel> {

    public SettledChannelAdapter(Context context,
                                 List<SettledChannel> items,
                                 OnItemClickListener<SettledChannel> listener) {
        super(context, items, listener);
    }

    @Override
    protected Class<?> getHolderClass() {
        return SettledChannelViewHolder.class;
    }

    @Override
    protected void bindView(int position, ViewHolder holder) {
        super.bindView(position, holder);

        SettledChannelViewHolder companyHolder = (SettledChannelViewHolder) holder;
        SettledChannel settledChannel = items.get(position);
        companyHolder.nameView.setText(settledChannel.getName());
        // Hides the divider only on the last row, so the list ends without a trailing line; with 3
        // items, positions 0 and 1 show it and position 2 does not.
        companyHolder.dividerView.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adapter_settled_company_item;
    }

    public static final class SettledChannelViewHolder extends ViewHolder {
        public TextView nameView;
        public View dividerView;

        @Override
        public void setItemView(View itemView) {
            super.setItemView(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            dividerView = itemView.findViewById(R.id.v_divider);
        }
    }
}
