package com.ch.ddczj.base.ui.dialog;

import com.ch.ddczj.base.ui.callback.ConfirmCallback;

/**
 * ConfirmCallback under the name some screens use.
 */
public interface OnDialogResultListener extends ConfirmCallback {
}
