/*
 * Declares what the purchase order screen shows: a total price, an address, a postage error tied
 * to an address id, and general errors.
 */
package com.ch.ddczj.module.purchase.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.mine.bean.Address;

public interface PurchaseOrderView extends BaseView {
    void showTotalPrice(double price);

    void showPostageError(long addressId, String message);

    void showAddress(Address address);

    void showError(String message);
}
