/*
 * Serves the video card screen. It loads pages of one user's videos or of the getMyFavoriteVideos
 * list, refetches single videos, and sends like, favourite and share actions, each as one
 * subscribed API call whose outcome goes to the VideoCardView. It also refreshes the upload STS
 * token: the token is stored in Constants.MediaConfig and announced with an STSTokenEvent on the
 * default EventBus. Like and favourite change the Video object's own fields only after the server
 * confirms, so a failure needs no rollback.
 */
package com.ch.ddczj.module.video.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.video.bean.STSToken;
import com.ch.ddczj.module.video.bean.STSTokenEvent;
import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.module.video.bean.VideoRequest;
import com.ch.ddczj.module.video.view.VideoCardView;
import com.ch.ddczj.network.response.BasePagerData;

import org.greenrobot.eventbus.EventBus;

public class VideoPresenter extends BasePresenter<VideoCardView> {
    /**
     * Set while a token request is in flight. Because it is static, a request from any other
     * VideoPresenter in the meantime is ignored rather than sent again.
     */
    private static volatile boolean stsRequesting;//防止多次刷新token

    public VideoPresenter(VideoCardView view) {
        super(view);
    }

    /**
     * 加载用户视频
     *
     * @param page
     */
    public void loadUserVideos(int page, final Long uid) {
        // uid is the only filter set, and keywords stay null. Pages hold 16 videos.
        subscribe(getApi().getVideoList(new VideoRequest(null, uid, page, 16)), new BaseSubscriber<BasePagerData<Video>>() {
            @Override
            public void onFailure(String error, int code) {
                view.onVideoListFailed(page, error);
            }

            @Override
            public void onSuccess(BasePagerData<Video> data, int code) {
                view.onVideoListLoaded(page, data);
            }
        });
    }

    /**
     * 加载视频
     *
     * @param page
     */
    public void loadVideoPage(int page) {
        // Reports through the same view methods as loadUserVideos, so pages from either source
        // arrive at the same place.
        subscribe(getApi().getMyFavoriteVideos(page, 16), new BaseSubscriber<BasePagerData<Video>>() {
            @Override
            public void onFailure(String error, int code) {
                view.onVideoListFailed(page, error);
            }

            @Override
            public void onSuccess(BasePagerData<Video> data, int code) {
                view.onVideoListLoaded(page, data);
            }
        });
    }

    public void fetchVideo(Video video, final int position) {
        // The failure callback is empty, so the view hears nothing on error. On success the
        // fetched Video is handed over with the position passed in.
        subscribe(getApi().getVideoDetail(video.getVid()), new BaseSubscriber<Video>() {

            @Override
            public void onFailure(String error, int code) {

            }

            @Override
            public void onSuccess(Video data, int code) {
                view.onVideoLoaded(data, position);
            }
        });

    }

    /**
     * 刷新STS token
     *
     * @param force
     */
    public void refreshStsToken(final boolean force) {
        // A call made while a request is running returns at once with no callback of its own; only
        // the running call's force value is reported.
        if (!stsRequesting) {
            stsRequesting = true;
            subscribe(getApi().getStsToken(1), new BaseSubscriber<STSToken>() {

                @Override
                public void onFailure(String error, int code) {
                    view.onStsTokenRefreshFailed(force, error);
                    // Cleared on both paths so later refreshes can run. It is cleared after the
                    // view is notified, so a refresh requested from inside that view callback is
                    // still ignored.
                    stsRequesting = false;
                }

                @Override
                public void onSuccess(final STSToken data, int code) {
                    // The token is stored globally before the event is posted, so subscribers that
                    // read Constants.MediaConfig.uploadStsToken after the event see the new value.
                    Constants.MediaConfig.uploadStsToken = data;
                    EventBus.getDefault().post(new STSTokenEvent());
                    view.onStsTokenRefreshed(force);
                    stsRequesting = false;
                }
            });
        }
    }

    public void toggleLike(final Video video) {
        subscribe(getApi().likeVideo(video.getVid()), new BaseSubscriber<String>() {

            @Override
            public void onSuccess(String data, int code) {
                // Same arithmetic as the comment toggle: good 1 lowers goodnum by one and sets
                // good to 0; anything else raises it and sets good to 1. Example: goodnum 10 with
                // good 0 becomes 11 with good 1. Unlike share and favourite, no waiting indicator
                // is shown.
                video.setGoodnum(video.getGoodnum() + (video.getGood() == 1 ? -1 : 1));
                video.setGood(video.getGood() == 1 ? 0 : 1);
                view.onZanSuccess(video);
            }

            @Override
            public void onFailure(String error, int code) {
                view.onZanFailed(video, error);
            }
        });
    }

    public void reportShare(final long vid) {
        // The waiting indicator is hidden in both callbacks before reporting, and success passes
        // back the vid that was shared.
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().shareVideo(vid), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String data, int code) {
                view.hideLoading();
                view.onShareReported(vid);
            }

            @Override
            public void onFailure(String error, int code) {
                view.hideLoading();
                view.onShareReportFailed(error);
            }
        });
    }

    public void toggleFavorite(final Video video) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().favorVideo(video.getVid()), new BaseSubscriber<String>() {

            @Override
            public void onSuccess(String data, int code) {
                view.hideLoading();
                // Flipped only after the server accepts: faver 1 becomes 0, and any other value
                // becomes 1.
                video.setFaver(video.getFaver() == 1 ? 0 : 1);
                view.onFavouriteSuccess(video);
            }

            @Override
            public void onFailure(String error, int code) {
                view.hideLoading();
                view.onFavouriteFailed(video, error);
            }
        });
    }
}
