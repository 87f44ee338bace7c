package com.ch.ddczj.base.ui.adapter;

import android.content.Context;
import android.support.annotation.aa;

import java.util.List;

/**
 * Adds paging counters on top of BaseRecycleAdapter. The counts are only stored, so the caller
 * keeps them in step with the loaded data.
 */
public class PageableAdapter<T> extends BaseRecycleAdapter<T> {

    protected int loadedCount = 0;
    protected int totalCount = 0;

    public PageableAdapter(@aa int itemView) {
        super(itemView);
    }

    public PageableAdapter(@aa int itemView, Context context) {
        super(itemView, context);
    }

    public PageableAdapter(@aa int itemView, Context context, OnItemClickListener listener) {
        super(itemView, context, listener);
    }

    public PageableAdapter(@aa int itemView, Context context, List<T> data) {
        super(itemView, context, data);
    }

    public PageableAdapter(@aa int itemView, List<T> data, Context context, OnItemClickListener listener) {
        super(itemView, data, context, listener);
    }

    /**
     * For example, 30 loaded of 30 total gives false. Both start at 0, so this is false until
     * setCounts is called.
     */
    public boolean hasMore() {
        return loadedCount < totalCount;
    }

    public int getLoadedCount() {
        return loadedCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Values are stored as given. A loaded count above the total simply makes hasMore false.
     */
    public void setCounts(int loadedCount, int totalCount) {

        this.loadedCount = loadedCount;
        this.totalCount = totalCount;
    }
}
