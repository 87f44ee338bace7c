/*
 * Order list contract, implemented by MineOrdersListPresenter: load a page for a tab and an
 * optional status, and confirm one record at a position.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.module.mine.bean.ProductRecord;

public interface OrdersListView {
    void loadOrders(int tab, Integer orderStatus, int page);

    void showProduct(int position, ProductRecord data);
}
