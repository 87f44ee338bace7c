/*
 * Single callback that receives an integer badge value to display.
 */
package com.ch.ddczj.module.mine.contract;

public interface BadgeView {
    void showBadge(int badge);
}
