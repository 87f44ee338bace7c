/*
 * Lists the user's own short videos page by page, 16 per page for a given type, and deletes single
 * videos. Every result is passed back to the view together with the caller's tab, page, position
 * and type values, so the view can match it to the request.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MineShortVideoActivity;
import com.ch.ddczj.module.mine.bean.MyVideoRequest;
import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 短视频
 */

public class MineShortVideoPresenter extends BasePresenter<MineShortVideoActivity> {

    /**
     * tabIndex is not sent; only page, the fixed size 16 and type go into MyVideoRequest. All
     * three caller values are echoed to both callbacks. Loading appears only for page 1.
     */
    public void loadVideos(final int tabIndex, final int page, final int type) {
        if (page == 1) {
            view.showLoadingRes(R.string.waiting);
        }
        subscribe(getApi().getMyVideoList(new MyVideoRequest(page, 16, type)), new BaseSubscriber<BasePagerData<Video>>() {
            @Override public void onSuccess(BasePagerData<Video> videos, int code) {
                view.hideLoading();
                view.onVideoPage(tabIndex, page, type, videos);
            }

            @Override public void onFailure(String msg, int code) {
                view.hideLoading();
                view.onVideoError(tabIndex, page, type, msg);
            }
        });
    }

    /**
     * Deletes by the video's vid and shows loading for every call. The response string is ignored,
     * and pos, video and type are echoed to both callbacks, with the message added on failure.
     */
    public void removeVideo(final int pos, final Video video, final int type) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().deleteVideo(video.getVid()), new BaseSubscriber<String>() {
            @Override public void onSuccess(String aString, int code) {
                view.hideLoading();
                view.onVideoChanged(pos, video, type);
            }

            @Override public void onFailure(String msg, int code) {
                view.hideLoading();
                view.onVideoChangedWithMessage(pos, video, type, msg);
            }
        });
    }
}
