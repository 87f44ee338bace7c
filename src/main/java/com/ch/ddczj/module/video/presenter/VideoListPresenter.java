/*
 * Loads the general video list one page at a time, 16 videos per page, with no keyword or user
 * filter. Each result or error goes to the VideoListView, tagged with the page that was requested.
 * Calls are independent, so several pages can be in flight at once.
 */
package com.ch.ddczj.module.video.presenter;

import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.module.video.bean.VideoRequest;
import com.ch.ddczj.module.video.view.VideoListView;
import com.ch.ddczj.network.response.BasePagerData;

public class VideoListPresenter extends BasePresenter<VideoListView> {
    public VideoListPresenter(VideoListView view) {
        super(view);
    }

    public void loadVideos(int page) {
        // Null keywords and uid leave both filters unset. page is captured by both callbacks, so
        // replies arriving out of order still carry their own page number.
        subscribe(getApi().getVideoList(new VideoRequest(null, null, page, 16)), new BaseSubscriber<BasePagerData<Video>>() {
            @Override
            public void onFailure(String error, int code) {
                view.onVideoListError(page, error);
            }

            @Override
            public void onSuccess(BasePagerData<Video> data, int code) {
                view.onVideoListLoaded(page, data);
            }
        });
    }
}
