/*
 * Single callback that shows a result message string.
 */
package com.ch.ddczj.module.mine.contract;

public interface ResultView {
    void showResult(String msg);
}
