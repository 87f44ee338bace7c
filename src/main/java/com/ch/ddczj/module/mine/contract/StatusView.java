/*
 * Callbacks that show an error message and hide a dialog.
 */
package com.ch.ddczj.module.mine.contract;

public interface StatusView {
    void showError(String msg);

    void hideDialog();
}
