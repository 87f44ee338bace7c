/*
 * Adapts a list of T to a ListView-style BaseAdapter, creating one holder per inflated row by
 * reflection and tagging each row so a single click handler can report the item and its position.
 * getView inflates getLayoutId() the first time, builds an instance of the class returned by
 * getHolderClass(), and keeps it in the row's tag; a recycled row reuses that tag, and bindView
 * then sets the row's id, item, position and click listener. The item methods change the shared
 * list in place and call notifyDataSetChanged, and the loaded and total counters hold simple
 * paging state.
 */
package com.ch.ddczj.base.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ch.ddczj.R;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter implements View.OnClickListener {

    /**
     * Shared with the caller: the constructors keep the given list without copying it, so changes
     * made through this adapter also change the caller's list.
     */
    protected List<T> items;

    protected Context context;
    protected OnItemClickListener listener;

    /**
     * Resolved once, in the constructor. getHolderClass() therefore runs before subclass fields
     * are initialised, so it should return a fixed class. When it returns null, getView returns
     * null for every row.
     */
    private Class<?> itemClass;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        this.itemClass = getHolderClass();
    }

    public BaseListAdapter(Context context, List<T> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.itemClass = getHolderClass();
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (itemClass == null)
            return null;
        try {
            ViewHolder holder;
            View item = null;
            // Only a new row is inflated and gets a new holder. The holder class must extend
            // ViewHolder and have an accessible no-argument constructor; otherwise the exception
            // is caught below and null is returned.
            if (convertView == null) {
                item = LayoutInflater.from(context).inflate(getLayoutId(), null);
                if (item == null)
                    return null;
                holder = (ViewHolder) itemClass.newInstance();
                holder.setItemView(item);
                convertView = item;
                convertView.setTag(holder);
            } else {
                // A recycled row carries the holder that was stored when it was first inflated.
                holder = (ViewHolder) convertView.getTag();
            }
            // Runs for new and recycled rows alike. A subclass that overrides bindView should call
            // super so the click tags stay current.
            bindView(position, holder);
            return convertView;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // Reads back the id and tags that bindView wrote; the position tag is unboxed from
        // Integer.
        if (view.getId() == R.id.id_item_view && listener != null) {
            listener.onItemClick(view.getTag(R.id.tag_item_key), (Integer) view.getTag(R.id.tag_item_position));
        }
    }

    /**
     * -1 stands for no selection. setSelectedPosition stores the index and redraws all rows; this
     * class never reads the value itself.
     */
    protected int selectedPosition = -1;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    protected abstract int getLayoutId();

    protected void bindView(int position, ViewHolder viewHolder) {
        viewHolder.itemView.setId(R.id.id_item_view);
        viewHolder.itemView.setTag(R.id.tag_item_key, items.get(position));
        viewHolder.itemView.setTag(R.id.tag_item_position, position);
        viewHolder.itemView.setOnClickListener(this);
    }

    protected abstract Class<?> getHolderClass();


    //===========================分页器==============================
    protected int loadedCount = 0;
    protected int totalCount = 0;

    public boolean hasMore() {
        // Example: loaded 20 of 45 gives true, and 45 of 45 gives false. Both counts change only
        // through setCounts.
        return loadedCount < totalCount;
    }

    public int getLoadedCount() {
        return loadedCount;
    }

    public void setCounts(int loadedCount, int totalCount) {
        this.loadedCount = loadedCount;
        this.totalCount = totalCount;
    }

    //===========================加载item==============================
    public void addItem(T item) {
        if (item == null)
            return;
        this.items.add(item);
        notifyDataSetChanged();
    }

    //插入一条数据，为position为0时候置顶
    public void insertItem(int position, T item) {
        if (item == null)
            return;
        // Negative positions become 0, and positions at or past the end append. With 3 items, -2
        // inserts at the top and 9 adds after the last item.
        if (position <= 0) {
            position = 0;
        }
        if (position >= items.size()) {
            items.add(item);
        } else {
            items.add(position, item);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<T> data) {
        if (data == null)
            return;
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        // contains and remove both compare with equals, so only the first matching element is
        // removed.
        if (item == null || !items.contains(item)) {
            return;
        }
        items.remove(item);
        notifyDataSetChanged();
    }

    public void removeItemAt(int index) {
        // Out-of-range indices are moved into range instead of being rejected. With 3 items, -1
        // removes index 0 and 7 removes index 2.
        if (items.size() == 0) {
            return;
        }
        if (index < 0) {
            index = 0;
        }
        if (index > items.size() - 1) {
            index = items.size() - 1;
        }
        items.remove(index);
        notifyDataSetChanged();
    }

    public void replaceItems(@Nullable List<T> data) {
        // The argument must be a different list from items, because the clear runs first. A null
        // argument leaves the adapter empty.
        this.items.clear();
        if (data != null)
            this.items.addAll(data);
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (items.size() == 0) {
            return;
        }
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Base type for the holders that getView creates by reflection. itemView is set right after
     * construction, before any bindView call.
     */
    public static class ViewHolder {
        public View itemView;

        public void setItemView(View itemView) {
            this.itemView = itemView;
        }
    }


    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

}
