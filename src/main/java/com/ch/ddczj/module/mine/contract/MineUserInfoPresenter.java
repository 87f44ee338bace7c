/*
 * Shows the cached user profile and, when the user is logged in, refreshes it from the server. The
 * server's fields are written back into the cached object before it is saved. The presenter also
 * owns a MineVersionPresenter, created only when the view is a MineStatusView, and forwards load
 * and detachView to it. The view must implement UserInfoView, since every display call casts to
 * it.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.mine.bean.UserInfo;
import com.ch.ddczj.module.mine.view.MineStatusView;
import com.ch.ddczj.utils.ToastUtil;

public class MineUserInfoPresenter extends BasePresenter
        implements LoadablePresenter, UserInfoRefresher {
    /**
     * Points at the shared cached profile taken from Constants.AppConfig by readCachedUserInfo;
     * fetchUserInfo edits this same object in place.
     */
    UserInfo userInfo;
    MineVersionPresenter versionPresenter;

    public MineUserInfoPresenter(BaseView view) {
        super(view);
        // Without a MineStatusView the helper stays null and load does nothing.
        if (view instanceof MineStatusView)
            versionPresenter = new MineVersionPresenter((MineStatusView) view);
    }

    @Override
    public void refresh() {
        // Each readCachedUserInfo call also pushes the cached profile to the view, so the profile
        // is shown before any network call; a null or logged-out profile stops here.
        if (readCachedUserInfo() != null && readCachedUserInfo().getIsLogin())
            fetchUserInfo();
    }

    private UserInfo readCachedUserInfo() {
        userInfo = Constants.AppConfig.userInfo;
        ((com.ch.ddczj.module.mine.view.UserInfoView) view).showUserInfo(userInfo);
        return userInfo;
    }

    private void fetchUserInfo() {
        subscribe(getApi().getUserInfo(),
                new BaseSubscriber<UserInfo>() {
                    @Override
                    public void onFailure(String msg, int object) {
                        ((com.ch.ddczj.module.mine.view.UserInfoView) view).showUserInfo(userInfo);
                        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
                    }

                    @Override
                    public void onSuccess(UserInfo info, int object) {
                        // Fields are copied one by one into the cached object instead of replacing
                        // it; roletype keeps the locally held value rather than the server's.
                        userInfo.setMobile(info.getMobile());
                        userInfo.setNickname(info.getNickname());
                        userInfo.setName(info.getName());
                        userInfo.setHeadpic(info.getHeadpic());
                        userInfo.setCreatetime(info.getCreatetime());
                        userInfo.setModifytime(info.getModifytime());
                        userInfo.setScore(info.getScore());
                        userInfo.setInvitenum(info.getInvitenum());
                        userInfo.setCouponnum(info.getCouponnum());
                        userInfo.setRoletype(Constants.AppConfig.userInfo.getRoletype());
                        // The merged profile is persisted before it is shown.
                        userInfo.save();
                        ((com.ch.ddczj.module.mine.view.UserInfoView) view).showUserInfo(userInfo);
                    }
                });
    }

    @Override
    public void load() {
        if (versionPresenter != null)
            versionPresenter.load();
    }

    @Override
    public void detachView() {
        // The child presenter is detached first, then this one.
        if (versionPresenter != null) versionPresenter.detachView();
        super.detachView();
    }
}
