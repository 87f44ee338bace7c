/*
 * Callbacks that receive one page of keyword search results, or an error message, for that keyword
 * and page.
 */
package com.ch.ddczj.module.audio.view;

import com.ch.ddczj.module.audio.bean.Music;
import com.ch.ddczj.network.response.BasePagerData;

public interface MusicSearchView extends MusicActionView {

    void showSearchResult(final String keyword, int page, BasePagerData<Music> result);

    void showSearchError(String keyword, int page, String message);

}
