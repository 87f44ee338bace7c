/*
 * Single callback that shows a loaded UserInfo profile on screen.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.mine.bean.UserInfo;

/**
 * 用户信息视图
 */
public interface UserInfoView extends BaseView {
    void showUserInfo(UserInfo userInfo);
}
