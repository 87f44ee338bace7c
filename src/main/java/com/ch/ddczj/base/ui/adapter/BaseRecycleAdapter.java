/*
 * Adds item click reporting on top of XRecycleView.BaseItemAdapter. Each bound row gets a shared
 * id, its item and position as tags, and this adapter as its click listener. onClick drops clicks
 * that UserInputUtil.isFastClick() flags, then passes the tagged item and position to the listener
 * if one is set.
 */
package com.ch.ddczj.base.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.utils.UserInputUtil;

import java.util.List;

public abstract class BaseRecycleAdapter<T> extends XRecycleView.BaseItemAdapter<T> implements View.OnClickListener {

    protected OnItemClickListener<T> listener;
    protected Context context;

    public BaseRecycleAdapter(@LayoutRes int itemView) {
        super(itemView);
    }

    public BaseRecycleAdapter(@LayoutRes int itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public BaseRecycleAdapter(@LayoutRes int itemView, Context context, OnItemClickListener listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;
    }

    public BaseRecycleAdapter(@LayoutRes int itemView, Context context, List<T> data) {
        super(itemView, data);
        this.context = context;
    }

    public BaseRecycleAdapter(@LayoutRes int itemView, List<T> data, Context context, OnItemClickListener listener) {
        super(itemView, data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void bindItemView(BaseViewHolder holder, T item, int position) {
        holder.itemView.setId(R.id.id_item_view);
        holder.itemView.setTag(R.id.tag_item_key, item);
        holder.itemView.setTag(R.id.tag_item_position, position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checked first, so a rejected fast click never reaches the listener.
        if (UserInputUtil.isFastClick()) return;

        if (v.getId() == R.id.id_item_view && listener != null) {
            // The item tag is cast to T without a check; bindItemView stored it from this
            // adapter's own data.
            listener.onItemClick((T) v.getTag(R.id.tag_item_key), (Integer) v.getTag(R.id.tag_item_position));
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

}
