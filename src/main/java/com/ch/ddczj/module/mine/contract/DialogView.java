/*
 * Single callback that shows a dialog built from a title and a message string.
 */
package com.ch.ddczj.module.mine.contract;

public interface DialogView {
    void showDialog(String title, String message);
}
