/*
 * Declares loading of the default address and of the total price for a product and address.
 */
package com.ch.ddczj.module.purchase.payment;

public interface PurchaseOrderActions {
    void loadDefaultAddress();

    void loadTotalPrice(long pid, long addressId);
}
