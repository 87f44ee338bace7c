/*
 * Runs a paged keyword search over the music list (16 per page) and returns results or errors to
 * the view together with the keyword and page they were made for. Music actions go to a lazily
 * created MusicPresenter sharing this view, and detachView releases it, and any player it holds,
 * first.
 */
package com.ch.ddczj.module.audio.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.audio.MusicSearchActivity;
import com.ch.ddczj.module.audio.bean.Music;
import com.ch.ddczj.module.audio.bean.MusicRequest;
import com.ch.ddczj.network.response.BasePagerData;

public class MusicSearchPresenter extends BasePresenter<MusicSearchActivity> implements MusicActionPresenter {

    private MusicPresenter musicPresenter;

    public void search(final String keyword, final int page) {
        // Only the first page shows a spinner, and only page 1 hides it again.
        if (page == 1) view.showLoadingRes(R.string.waiting);
        // Only keywords is set, leaving the tid, hot and ismy filters null.
        MusicRequest request = new MusicRequest(null, null, keyword, null, page, 16);
        subscribe(getApi().getMusicList(request), new BaseSubscriber<BasePagerData<Music>>() {
            @Override
            public void onSuccess(BasePagerData<Music> data, int code) {
                if (page == 1) view.hideLoading();
                view.showSearchResult(keyword, page, data);
            }

            @Override
            public void onFailure(String msg, int code) {
                if (page == 1) view.hideLoading();
                view.showSearchError(keyword, page, msg);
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
    public void playMusic(Music music) {
        if (musicPresenter == null) musicPresenter = new MusicPresenter(view);

        musicPresenter.playMusic(music);
    }

    @Override
    public void resumeMusic() {
        // No delegate means no track has been started, so resume and pause have nothing to act on.
        if (musicPresenter != null) musicPresenter.resumeMusic();
    }

    @Override
    public void pauseMusic() {
        if (musicPresenter != null) musicPresenter.pauseMusic();
    }

    @Override
    public void detachView() {
        if (musicPresenter != null) musicPresenter.detachView();
        super.detachView();
    }
}
