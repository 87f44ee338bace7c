/*
 * Callback taking a cache size as a long and a boxed Integer position, a type that also admits
 * null.
 */
package com.ch.ddczj.module.mine.contract;

public interface CacheSizeView {
    void showCacheSize(long size, Integer position);
}
