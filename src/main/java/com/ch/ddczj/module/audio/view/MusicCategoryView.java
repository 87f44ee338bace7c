package com.ch.ddczj.module.audio.view;

import com.ch.ddczj.module.audio.bean.Music;
import com.ch.ddczj.module.audio.bean.MusicCategory;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * Category screen callbacks. Category pages arrive here, and the music list and its load-more
 * requests each have their own success and error callbacks.
 */
public interface MusicCategoryView extends MusicActionView {

    void showCategoryPage(int page, BasePagerData<MusicCategory> result);

    void showMusicListPage(int page, BasePagerData<Music> result);

    void showMusicListError(int page, String message);

    void showMusicMorePage(int page, BasePagerData<Music> result);

    void showMusicMoreError(int page, String message);

    void showMusicFailure(int page, String message);
}
