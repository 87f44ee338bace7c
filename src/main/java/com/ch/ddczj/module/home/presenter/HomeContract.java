/*
 * Extends LoadablePresenter with home loads: product lists by type, reward history and unread
 * count.
 */
package com.ch.ddczj.module.home.presenter;

import com.ch.ddczj.module.mine.contract.LoadablePresenter;

public interface HomeContract extends LoadablePresenter {

    void loadProductList(int type);

    void loadRewardHistory();

    void loadUnreadCount();
}
