/*
 * Wraps a list in a RecyclerView.Adapter that inflates one layout for every row into a
 * BaseViewHolder and tags each row with its item and position for a shared click handler.
 * onCreateViewHolder and onBindViewHolder route through createItemHolder and bindViewHolder to
 * bindItem and bindItemView, which subclasses override to fill rows. The list may be null until
 * data arrives: counts treat null as empty, the insert methods create a list when needed, and the
 * removal methods throw. Edits use narrow notifyItem calls, and the class also holds paging
 * counters, a flag and a RecyclerView reference for callers.
 */
package com.ch.ddczj.base.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ch.ddczj.R;
import com.ch.ddczj.utils.UserInputUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<M> extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Kept as the constructor received it, without copying.
     */
    private List<M> items;
    /**
     * Only read and written through isStateFlag and setStateFlag; the adapter's own logic never
     * uses it.
     */
    private boolean stateFlag;
    protected OnItemClickListener<M> listener;
    protected Context context;
    /**
     * item布局id
     */
    int layoutId;
    /**
     * The adapter never sets this itself; callers assign it through setRecyclerView.
     */
    protected RecyclerView recyclerView;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders always come from createItemHolder, so this cast holds unless a subclass
        // overrides creation to return another type.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BaseRecyclerAdapter(Context context, int layoutId, List<M> items,
                               OnItemClickListener listener) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        this.listener = listener;
    }

    public void setItems(List<M> items) {
        // When the caller passes the adapter's own list, it is copied first. Otherwise the clear
        // below would empty the source before addAll, leaving no items.
        if (items != null && items == this.items) {
            items = new ArrayList<>(items);
        }
        if (this.items != null) {
            this.items.clear();
        } else {
            this.items = new ArrayList<>();
        }
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();

    }

    public void addItems(List<M> items) {
        if (this.items != null) {
            this.items.clear();
        } else {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
    }

    public List<M> getItems() {
        return items;
    }

    public BaseRecyclerAdapter(Context context, int layoutId) {
        this(context, layoutId, (List<M>) null);
    }

    public BaseRecyclerAdapter(Context context, int layoutId, List<M> items) {
        this(context, layoutId, items, null);
    }

    public final void insertItem(int position, M item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // List.add bounds apply: position must be between 0 and the current size, or
        // IndexOutOfBoundsException is thrown.
        items.add(position, item);
        notifyItemInserted(position);
        replaceItem(position, item);
    }

    public final void insertItems(int position, List<M> values) {
        if (values == null || values.size() == 0) return;
        if (items == null) {
            items = new ArrayList<>();
        }
        if (values != null) {
            // A position equal to the size appends. Example: with 4 items, position 4 and 2 values
            // add both at the end and notify a range that starts at 4 with length 2.
            if (position > items.size())
                throw new IllegalArgumentException("start必须＜数据源的size");
            items.addAll(position, values);
            notifyItemRangeInserted(position, values.size());
        } else {
            notifyDataSetChanged();
        }
    }

    public final void replaceItem(int position, M item) {
        if (getItemCount() == 0
                || position > getItemCount()) throw new IllegalArgumentException("先给adapter设置数据吧");

        // Removing and then adding at the same index keeps the list size the same, and only that
        // row is refreshed.
        items.remove(position);
        items.add(position, item);
        notifyItemChanged(position);
    }

    /**
     * 移除一个区间的数据
     */
    public final void removeRange(int start, int end) {
        if (items == null)
            throw new IllegalArgumentException("Adapter 数据为null");
        // subList excludes end, so start 2 and end 5 removes indices 2, 3 and 4 and notifies a
        // range of 3 rows.
        items.subList(start, end).clear();
        notifyItemRangeRemoved(start, end - start);
    }

    public final void removeItem(int position) {
        if (items == null)
            throw new IllegalArgumentException("Adapter 数据为null");
        // position is an int, so List.remove(int) removes by index, not by value.
        items.remove(position);
        notifyItemRemoved(position);
    }


    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View item = null;
        // Inflating with the parent and attachToRoot set to false gives the row the RecyclerView's
        // layout params without adding it; RecyclerView attaches the row itself.
        item = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new BaseViewHolder(item, viewType);
    }

    public final void bindViewHolder(BaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(BaseViewHolder holder,
                         int position) {
        // Looks the item up by adapter position before the per-item bind.
        bindItemView(holder, items.get(position), position);
    }

    public void bindItemView(BaseViewHolder holder, M item, int position) {
        // The default binding only sets the click id and tags. A subclass that fills in views
        // should call super to keep clicks working.
        holder.getItemView().setId(R.id.id_item_view);
        holder.getItemView().setTag(R.id.tag_item_key, item);
        holder.getItemView().setTag(R.id.tag_item_position, position);
        holder.getItemView().setOnClickListener(this);
    }

    /**
     * @desc : 获取数据大小
     * @return : int
     */
    public int getDataSize() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View view) {
        // Fast repeated clicks that UserInputUtil flags are dropped before the listener is called.
        if (UserInputUtil.isFastClick()) return;
        if (view.getId() == R.id.id_item_view && listener != null) {
            listener.onItemClick((M) view.getTag(R.id.tag_item_key), (Integer) view.getTag(R.id.tag_item_position));
        }
    }

    public interface OnItemClickListener<M> {
        void onItemClick(M item, int position);
    }


    //============================================分页器

    protected int loadedCount = 0;
    protected int totalCount = 0;

    public boolean hasMore() {
        // The counters are set by callers through setCounts. With loaded 10 and total 10, the
        // result is false.
        return loadedCount < totalCount;
    }

    public int getLoadedCount() {
        return loadedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setCounts(int loadedCount, int totalCount) {
        this.loadedCount = loadedCount;
        this.totalCount = totalCount;
    }

    //====================================================================================================

    public boolean isStateFlag() {
        return stateFlag;
    }

    public void setStateFlag(boolean stateFlag) {
        this.stateFlag = stateFlag;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

}
