package com.ch.ddczj.module.audio.view;

import com.ch.ddczj.module.audio.bean.Music;
import com.ch.ddczj.module.audio.bean.MusicCategory;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * Music screen callbacks. Category pages, the hot list and the user's own music each have their
 * own success and error callbacks.
 */
public interface MusicCategoryView extends MusicActionView {

    void showCategoryPage(int page, BasePagerData<MusicCategory> result);

    void showHotMusicPage(int page, BasePagerData<Music> result);

    void showCategoryError(int page, String message);

    void showMyMusicPage(int page, BasePagerData<Music> result);

    void showHotMusicError(int page, String message);

    void showMyMusicError(int page, String message);
}
