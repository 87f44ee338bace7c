/*
 * Single callback that shows a message given as a string resource ID.
 */
package com.ch.ddczj.module.mine.contract;

public interface ResourceMessageView {
    void showResourceMessage(int resId);
}
