/*
 * One-method refresh contract; MineUserInfoPresenter implements it to show the cached profile and
 * then reload it from the server.
 */
package com.ch.ddczj.module.mine.contract;

public interface UserInfoRefresher {
    void refresh();
}
