package com.ch.ddczj.base.ui.callback;

/**
 * Answer of a confirm dialog: true for the confirm button, false for cancel.
 */
public interface ConfirmCallback {
    void onConfirm(boolean confirmed);
}
