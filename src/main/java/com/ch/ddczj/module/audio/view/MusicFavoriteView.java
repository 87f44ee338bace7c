/*
 * Callbacks for starting playback of a track, with or without a from value, and for stopping it.
 */
package com.ch.ddczj.module.audio.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.audio.bean.Music;

public interface MusicFavoriteView extends BaseView {

    void playMusic(Music music);

    void playMusicFrom(Music music, String from);

    void stopMusic(Music music);

}
