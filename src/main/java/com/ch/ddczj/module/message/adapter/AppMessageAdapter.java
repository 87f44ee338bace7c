/*
 * Binds system message rows in a pageable list and turns taps into listener calls. bindView fills
 * the title, time and unread dot. It then stores the item and its position as tags on the delete
 * button and the content area, and sets the adapter itself as their click handler. onClick reads
 * those tags back to call onDelete or onItemClick.
 */
package com.ch.ddczj.module.message.adapter;

import android.content.Context;
import android.view.View;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.adapter.BaseViewHolder;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.module.message.bean.AppMessage;

import java.util.List;

/**
 * 系统消息adapter
 */
public class AppMessageAdapter extends PageableAdapter<AppMessage> {

    public AppMessageAdapter(int resource, List<AppMessage> data, Context context, OnDeleteListener<AppMessage> listener) {
        super(resource, data, context, listener);
    }

    @Override
    public void bindView(BaseViewHolder holder, AppMessage item, int position) {
        super.bindView(holder, item, position);
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_time, item.getCreatetime());
        // The red dot shows only when state equals 2; any other state uses GONE, so the dot takes
        // no space.
        holder.findViewCached(R.id.tv_red_dot).setVisibility(item.getState() == 2 ? View.VISIBLE : View.GONE);
        // Tags are reset on every bind because holders are reused; otherwise a recycled view would
        // report the item it showed before.
        holder.findViewCached(R.id.btn_del).setTag(R.id.tag_item_key, item);
        holder.findViewCached(R.id.btn_del).setTag(R.id.tag_item_position, position);
        holder.findViewCached(R.id.btn_del).setOnClickListener(this);
        holder.findViewCached(R.id.ll_content).setTag(R.id.tag_item_key, item);
        holder.findViewCached(R.id.ll_content).setTag(R.id.tag_item_position, position);
        holder.findViewCached(R.id.ll_content).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_del:
                // Clicks do nothing when no listener is set.
                if (listener != null) ((OnDeleteListener<AppMessage>) listener).onDelete((AppMessage) v.getTag(R.id.tag_item_key), (Integer) v.getTag(R.id.tag_item_position));
                break;
            case R.id.ll_content:
                if (listener != null) listener.onItemClick(((AppMessage) v.getTag(R.id.tag_item_key)), (Integer) v.getTag(R.id.tag_item_position));
                break;
        }
    }

    /**
     * Adds delete to the row-click callback so one listener object handles both kinds of tap.
     */
    public interface OnDeleteListener<T> extends BaseRecycleAdapter.OnItemClickListener<T> {
        void onDelete(T data, int position);
    }
}
