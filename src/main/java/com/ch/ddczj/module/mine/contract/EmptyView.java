/*
 * Single callback asking the implementer to show its empty state.
 */
package com.ch.ddczj.module.mine.contract;

public interface EmptyView {
    void showEmptyState();
}
