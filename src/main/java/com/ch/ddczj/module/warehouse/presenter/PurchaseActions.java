/*
 * Operations a purchase-list presenter offers: load the list, act on one entry, and update one
 * entry by type.
 */
package com.ch.ddczj.module.warehouse.presenter;

import com.ch.ddczj.module.warehouse.bean.PurchaseBean;

public interface PurchaseActions {

    void loadPurchases();

    void loadPurchaseDetail(PurchaseBean purchase);

    void updatePurchase(PurchaseBean purchase, int type);
}
