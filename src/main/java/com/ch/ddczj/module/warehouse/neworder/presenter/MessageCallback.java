package com.ch.ddczj.module.warehouse.neworder.presenter;

/**
 * Reports an error message string to the implementer.
 */
public interface MessageCallback {
    public void onError(final String error);
}
