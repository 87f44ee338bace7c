/*
 * Loads the user's favourite videos 16 per page and toggles a video's favourite state. Only page 1
 * shows the waiting indicator, and both results and errors go back with their page number.
 * toggleFavourite calls the favour endpoint and flips the local faver flag only after that call
 * succeeds.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MineFavouriteActivity;
import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.network.response.BasePagerData;

public class MineFavouritePresenter extends BasePresenter<MineFavouriteActivity> {

    public void loadFavouritePage(final int page) {
        if (page == 1) {
            view.showLoadingRes(R.string.waiting);
        }
        // The page size of 16 is fixed here; the view gets the page number back to place the
        // results.
        subscribe(getApi().getMyFavoriteVideos(page, 16), new BaseSubscriber<BasePagerData<Video>>() {
            @Override
            public void onSuccess(BasePagerData<Video> data, int code) {
                view.hideLoading();
                view.showVideos(page, data);
            }

            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showVideoError(page, msg);
            }
        });
    }

    public void toggleFavourite(final Video video) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().favorVideo(video.getVid()), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String data, int code) {
                view.hideLoading();
                // Example: faver 1 becomes 0, and any other value becomes 1.
                video.setFaver(video.getFaver() == 1 ? 0 : 1);
                view.showVideo(video);
            }

            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                // On failure the unchanged video is returned together with the message.
                view.showVideoWithMessage(video, msg);
            }
        });
    }
}
