/*
 * Callbacks for video lists, not tied to BaseView: a page or an error, each carrying a request
 * code, an error code and a page, and a video changed at a list position with its checkstate, with
 * or without a message.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 视频回调
 */
public interface VideoFavoriteCallback {
    void onVideoError(int what, int errorCode, int page, String errorMessage);

    void onVideoPage(int what, int errorCode, int page, BasePagerData<Video> pagerData);

    void onVideoChanged(int position, Video video, int checkstate);

    void onVideoChangedWithMessage(int position, Video video, int checkstate, String message);
}
