/*
 * Declares one callback, abort, which takes no arguments and returns nothing.
 */
package com.ch.ddczj.module.purchase.payment;

public interface PaymentAbortListener {
    void abort();
}
