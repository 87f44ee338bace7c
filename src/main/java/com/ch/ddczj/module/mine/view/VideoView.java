/*
 * Callbacks for the user's videos: show one video, with or without a message, a page of videos for
 * a page number, or an error for that page.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 我的视频视图
 */
public interface VideoView extends BaseView {
    void showVideo(Video video);

    void showVideoWithMessage(Video video, String message);

    void showVideos(int page, BasePagerData<Video> pagerData);

    //页面错误-page-第几页
    void showVideoError(int page, String error);
}
