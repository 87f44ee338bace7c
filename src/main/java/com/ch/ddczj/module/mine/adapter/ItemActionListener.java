/*
 * Adds primary and secondary action callbacks to item-click listening; each callback gets the item
 * and its position.
 */
package com.ch.ddczj.module.mine.adapter;

import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;

public interface ItemActionListener<T> extends BaseRecycleAdapter.OnItemClickListener<T> {
    void onItemSecondary(T t, int position);

    void onItemPrimary(T t, int position);
}
