package com.ch.ddczj.module.warehouse.neworder.presenter;

import com.ch.ddczj.module.warehouse.bean.PurchaseBean;

/**
 * Called with a chosen purchase item. ConfirmOrderPresenter saves that item's note.
 */
public interface PurchaseSelectListener {
    public void onPurchaseSelected(final PurchaseBean item);
}
