/*
 * Backs a screen with three independently paged lists, all 16 per page: music categories, hot
 * tracks (hot = 1) and the ismy = 1 tracks. Each loader passes its page number back with the
 * result or error to a list-specific view callback, so a failure on one list is reported only for
 * that list. Music actions are forwarded to a lazily created MusicPresenter over the same view,
 * which is detached along with this presenter.
 */
package com.ch.ddczj.module.audio.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.audio.MusicListActivity;
import com.ch.ddczj.module.audio.bean.Music;
import com.ch.ddczj.module.audio.bean.MusicCategory;
import com.ch.ddczj.module.audio.bean.MusicRequest;
import com.ch.ddczj.network.request.BasePagerRequest;
import com.ch.ddczj.network.response.BasePagerData;

public class MusicListPresenter extends BasePresenter<MusicListActivity> implements MusicActionPresenter {

    /**
     * Created on the first favorite, toggle or play call and reused afterwards, so one player
     * serves all three lists.
     */
    private MusicPresenter musicPresenter;

    public void loadCategories(final int page) {
        // Only the first category page shows a spinner; hideLoading repeats the same check, so it
        // is not called for later pages.
        if (page == 1) view.showLoadingRes(R.string.waiting);
        // Categories take no filter, so a bare paging request is enough.
        BasePagerRequest request = new BasePagerRequest(page, 16);
        subscribe(getApi().getMusicCategories(request), new BaseSubscriber<BasePagerData<MusicCategory>>() {
            @Override
            public void onSuccess(BasePagerData<MusicCategory> data, int code) {
                if (page == 1) view.hideLoading();
                view.showCategoryPage(page, data);
            }

            @Override
            public void onFailure(String msg, int code) {
                if (page == 1) view.hideLoading();
                view.showCategoryError(page, msg);
            }
        });
    }

    /**
     * No loading indicator for these pages. Results and errors go to the hot-list callbacks.
     */
    public void loadHotMusic(final int page) {
        MusicRequest request = new MusicRequest(null, 1, null, null, page, 16);
        subscribe(getApi().getMusicList(request), new BaseSubscriber<BasePagerData<Music>>() {
            @Override
            public void onSuccess(BasePagerData<Music> data, int code) {
                view.showHotMusicPage(page, data);
            }

            @Override
            public void onFailure(String msg, int code) {
                view.showHotMusicError(page, msg);
            }
        });
    }

    public void loadMyMusic(final int page) {
        // Only ismy is set, to 1. Results go to the my-music callbacks.
        MusicRequest request = new MusicRequest(null, null, null, 1, page, 16);
        subscribe(getApi().getMusicList(request), new BaseSubscriber<BasePagerData<Music>>() {
            @Override
            public void onSuccess(BasePagerData<Music> data, int code) {
                view.showMyMusicPage(page, data);
            }

            @Override
            public void onFailure(String msg, int code) {
                view.showMyMusicError(page, msg);
            }
        });
    }

    @Override
    public void toggleFavorite(final int page, final int index, final Music music, final boolean favor) {
        if (musicPresenter == null) musicPresenter = new MusicPresenter(view);

        musicPresenter.toggleFavorite(page, index, music, favor);
    }

    @Override
    public void toggleMusic(Music music) {
        if (musicPresenter == null) musicPresenter = new MusicPresenter(view);

        musicPresenter.toggleMusic(music);
    }

    @Override
    public void resumeMusic() {
        // Without a delegate no track has been started, so there is nothing to resume; pause below
        // follows the same rule.
        if (musicPresenter != null) musicPresenter.resumeMusic();
    }

    @Override
    public void pauseMusic() {
        if (musicPresenter != null) musicPresenter.pauseMusic();
    }

    @Override
    public void playMusic(Music music) {
        if (musicPresenter == null) musicPresenter = new MusicPresenter(view);

        musicPresenter.playMusic(music);
    }

    @Override
    public void detachView() {
        // Detach the delegate first so its MediaPlayer is stopped and released along with this
        // screen.
        if (musicPresenter != null) musicPresenter.detachView();
        super.detachView();
    }
}
