/*
 * Callbacks for inserting at a page index, removing at an adapter position, and clearing all
 * items.
 */
package com.ch.ddczj.module.mine.contract;

public interface PagedListView {
    void insertItem(int pageIndex);

    void removeItem(int adapterPosition);

    void clearItems();
}
