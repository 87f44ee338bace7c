/*
 * Single callback that receives an integer count to show.
 */
package com.ch.ddczj.module.mine.contract;

public interface CountView {
    void showCount(int w);
}
