/*
 * Binds each City to a list row whose root view must itself be a TextView, showing the city name;
 * item clicks go to the listener passed to the base adapter.
 */
package com.ch.ddczj.module.community.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.TextView;

import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.module.mine.bean.City;

import java.util.List;

/**
 * 城市适配器
 */
public class CityAdapter extends BaseRecyclerAdapter<City> {
    public CityAdapter(Context context, @LayoutRes int layoutResId, List<City> items, OnItemClickListener listener) {
        super(context, layoutResId, items, listener);
    }

    @Override
    public void bindItemView(BaseViewHolder holder, City item, int pos) {
        super.bindItemView(holder, item, pos);
        ((TextView) holder.itemView).setText(item.getCity());
    }
}
