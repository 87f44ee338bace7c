/*
 * Callbacks for an order screen: messages, empty and success states, the end of loading, refresh
 * and load-more, and updates to one order's status or remark by id.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;

/**
 * 订单视图
 */
public interface MineOrderView extends BaseView {
    void showError(String error);

    void showToast(String message);

    void showEmpty(String message);

    void showMessage(String message);

    void showSuccess();

    void hideLoading3();

    void onRefreshDone();

    void onLoadMoreDone();

    void updateStatus(long id, String status);

    void updateRemark(long id, String remark);
}
