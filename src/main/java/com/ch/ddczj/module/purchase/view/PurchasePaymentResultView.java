/*
 * Declares display of a payment result message or an error message.
 */
package com.ch.ddczj.module.purchase.view;

import com.ch.ddczj.base.view.BaseView;

public interface PurchasePaymentResultView extends BaseView {


    void showError(String message);

    void showPaymentResult(String message);
}
