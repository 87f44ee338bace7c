/*
 * Abstract item-click listener that adds an onResult hook, which does nothing unless a subclass
 * overrides it.
 */
package com.ch.ddczj.module.video.orientation;

import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;

public abstract class DataCallback<T> implements BaseRecyclerAdapter.OnItemClickListener<T> {
    public void onResult(T t, int position) {

    }
}
