/*
 * Declares one operation that loads a payment result for a numeric id.
 */
package com.ch.ddczj.module.purchase.payment;

public interface PaymentResultPresenter {
    void loadPaymentResult(long id);
}
