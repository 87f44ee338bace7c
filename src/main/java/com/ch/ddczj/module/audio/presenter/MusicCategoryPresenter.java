/*
 * Pages through the tracks of one category (tid = categoryId, 16 per page) and forwards every
 * music action to a lazily built MusicPresenter that shares this presenter's view. Results and
 * errors go back to the view with the category id and page they were requested for. detachView
 * tears down that delegate, and with it any player, before detaching itself.
 */
package com.ch.ddczj.module.audio.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.audio.MusicCategoryActivity;
import com.ch.ddczj.module.audio.bean.Music;
import com.ch.ddczj.module.audio.bean.MusicRequest;
import com.ch.ddczj.network.response.BasePagerData;

public class MusicCategoryPresenter extends BasePresenter<MusicCategoryActivity> implements MusicActionPresenter {

    /**
     * Null until the first favorite, toggle or play call; resume and pause do nothing while it is
     * null, since no track can have been started.
     */
    MusicPresenter musicPresenter;

    public void loadMusicPage(final int categoryId, final int page) {
        // Only the first page blocks with a spinner; later pages load quietly, so hideLoading is
        // likewise called for page 1 only.
        if (page == 1) view.showLoadingRes(R.string.waiting);
        final MusicRequest request = new MusicRequest(categoryId, null, null, null, page, 16);
        subscribe(getApi().getMusicList(request), new BaseSubscriber<BasePagerData<Music>>() {
            @Override
            public void onSuccess(BasePagerData<Music> data, int code) {
                if (page == 1) view.hideLoading();
                view.showMusicPage(categoryId, page, data);
            }

            @Override
            public void onFailure(String msg, int code) {
                if (page == 1) view.hideLoading();
                view.showMusicError(categoryId, page, msg);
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
        if (musicPresenter != null) musicPresenter.detachView();
        super.detachView();
    }
}
