/*
 * Single callback that shows a plain string message.
 */
package com.ch.ddczj.module.mine.contract;

public interface MessageView {
    void showMessage(String msg);
}
