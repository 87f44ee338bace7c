/*
 * Callbacks that receive one page of tracks, or an error message, for a list identified by
 * position and type.
 */
package com.ch.ddczj.module.audio.view;

import com.ch.ddczj.module.audio.bean.Music;
import com.ch.ddczj.network.response.BasePagerData;

public interface MusicPagerView extends MusicActionView {

    void showMusicPage(int position, int type, BasePagerData<Music> result);

    void showMusicError(int position, int type, String message);

}
