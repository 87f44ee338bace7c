/*
 * Adds paging counters, plus several alias methods for them, on top of BaseRecycleAdapter's
 * click-reporting binding. Callers record progress with setCounts or setPageInfo, and hasMore and
 * its aliases report whether loadedCount is still below totalCount.
 */
package com.ch.ddczj.base.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import java.util.List;

public class PageableAdapter<T> extends BaseRecycleAdapter<T> {

    /**
     * Both counters start at 0, so hasMore is false until setCounts is called.
     */
    protected int loadedCount = 0;
    protected int totalCount = 0;

    public PageableAdapter(@LayoutRes int itemView) {
        super(itemView);
    }

    public PageableAdapter(@LayoutRes int itemView, Context context) {
        super(itemView, context);
    }

    public PageableAdapter(@LayoutRes int itemView, Context context, OnItemClickListener listener) {
        super(itemView, context, listener);
    }

    public PageableAdapter(@LayoutRes int itemView, Context context, List<T> data) {
        super(itemView, context, data);
    }

    public PageableAdapter(@LayoutRes int itemView, List<T> data, Context context, OnItemClickListener listener) {
        super(itemView, data, context, listener);
    }

    public boolean hasMore() {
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

    // The paging counters under the other names the screens use.
    public void setPageInfo(int loadedCount, int totalCount) { setCounts(loadedCount, totalCount); }

    /**
     * Returns the loaded count, not a separate page number. For example, after setPageInfo(20,
     * 50), both getPageNo and getCurrentPage return 20.
     */
    public int getPageNo() { return getLoadedCount(); }

    public int getCurrentPage() { return getLoadedCount(); }

    public boolean hasNextPage() { return hasMore(); }

    public boolean hasMoreData() { return hasMore(); }
}
