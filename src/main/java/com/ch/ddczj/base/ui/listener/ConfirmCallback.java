package com.ch.ddczj.base.ui.listener;

/**
 * base.ui.callback.ConfirmCallback under the package some screens import it from.
 */
public interface ConfirmCallback extends com.ch.ddczj.base.ui.callback.ConfirmCallback {
}
