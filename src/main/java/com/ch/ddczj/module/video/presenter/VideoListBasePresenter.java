/*
 * Raw BasePresenter whose page-loading and item-change hooks do nothing unless a subclass
 * overrides them.
 */
package com.ch.ddczj.module.video.presenter;

import com.ch.ddczj.base.mvp.BasePresenter;

/**
 * 视频列表的业务逻辑
 */

public class VideoListBasePresenter extends BasePresenter {
    public void onLoading(int page) {
    }

    public void onItemChanged(int start, int itemCount) {

    }

    public void onLoaded(int page) {

    }
}
