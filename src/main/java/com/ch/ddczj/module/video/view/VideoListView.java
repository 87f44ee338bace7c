/*
 * The same page-tagged pair of success and error callbacks as VideoCardView, without the other
 * card actions.
 */
package com.ch.ddczj.module.video.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 视频列表视图: 一页视频或加载失败, 都带请求的页码
 */
public interface VideoListView extends BaseView {

    void onVideoListLoaded(int page, BasePagerData<Video> data);

    void onVideoListError(int page, String msg);
}
