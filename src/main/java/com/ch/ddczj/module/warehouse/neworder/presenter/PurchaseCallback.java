package com.ch.ddczj.module.warehouse.neworder.presenter;

import com.ch.ddczj.module.warehouse.bean.PurchaseBean;

/**
 * Delivers a single purchase item to the implementer.
 */
public interface PurchaseCallback {
    public void onPurchase(final PurchaseBean purchase);
}
