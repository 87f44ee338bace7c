/*
 * One-method load contract; MineUserInfoPresenter forwards its own load to a MineVersionPresenter
 * through it.
 */
package com.ch.ddczj.module.mine.contract;

public interface LoadablePresenter {
    void load();
}
