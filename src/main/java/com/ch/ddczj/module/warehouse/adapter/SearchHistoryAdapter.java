/*
 * Shows each search history entry as one item displaying its name. Item storage and click dispatch
 * come from `BaseRecyclerAdapter`, using the listener supplied by the search screen.
 */
package com.ch.ddczj.module.warehouse.adapter;

import android.content.Context;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.module.warehouse.bean.SearchHistory;

import java.util.List;

public class SearchHistoryAdapter extends BaseRecyclerAdapter<SearchHistory> {

    public SearchHistoryAdapter(Context context, int layoutId, List<SearchHistory> items, BaseRecyclerAdapter.OnItemClickListener<SearchHistory> listener) {
        super(context, layoutId, items, listener);
    }

    @Override
    public void bindItemView(BaseViewHolder viewHolder, SearchHistory item, int position) {
        super.bindItemView(viewHolder, item, position);
        viewHolder.setText(R.id.tv_history, item.getName());
    }
}
