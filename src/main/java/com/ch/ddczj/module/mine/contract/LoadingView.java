/*
 * Single callback asking the implementer to hide its loading indicator.
 */
package com.ch.ddczj.module.mine.contract;

public interface LoadingView {
    void hideLoading();
}
