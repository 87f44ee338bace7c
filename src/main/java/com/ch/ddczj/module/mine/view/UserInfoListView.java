/*
 * Callbacks that deliver a page of UserInfo records, or an error code and message when the page
 * fails.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.mine.bean.UserInfo;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 用户信息列表视图
 */
public interface UserInfoListView extends BaseView {
    void showUserInfoPage(BasePagerData<UserInfo> pagerData);

    void showUserInfoError(int errorCode, String errorMessage);
}
