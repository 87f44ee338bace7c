/*
 * Callbacks for the video card screen. Each operation reports success and failure through separate
 * methods, and the like and favourite callbacks hand back the Video they concern.
 */
package com.ch.ddczj.module.video.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 视频卡片视图: 分页列表, 单个视频详情, 播放凭证刷新, 点赞, 分享, 收藏的结果
 */
public interface VideoCardView extends BaseView {

    void onVideoListLoaded(int page, BasePagerData<Video> data);

    void onVideoListFailed(int page, String msg);

    void onVideoLoaded(Video video, int position);

    /**
     * force is passed back unchanged to both token callbacks, so the view knows which kind of
     * refresh has finished.
     */
    void onStsTokenRefreshed(boolean force);

    void onStsTokenRefreshFailed(boolean force, String msg);

    void onZanSuccess(Video video);

    void onZanFailed(Video video, String msg);

    void onShareReported(long vid);

    void onShareReportFailed(String msg);

    void onFavouriteSuccess(Video video);

    void onFavouriteFailed(Video video, String msg);
}
