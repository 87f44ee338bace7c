package com.ch.ddczj.module.warehouse.neworder.presenter;

/**
 * Receives the created order's numeric id and its order number.
 */
public interface OrderResultCallback {
    public void onResult(long id, String orderNo);
}
