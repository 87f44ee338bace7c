/*
 * Declares two payment outcome signals, success and failure, neither carrying data.
 */
package com.ch.ddczj.module.purchase.view;

import com.ch.ddczj.base.view.BaseView;

public interface PurchasePaymentView extends BaseView {
    void showPaymentSuccess();

    void showPaymentFailure();
}
