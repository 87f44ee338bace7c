/*
 * Music actions shared by the list, category and search presenters and by MusicPresenter, which
 * does the actual work.
 */
package com.ch.ddczj.module.audio.presenter;

import com.ch.ddczj.module.audio.bean.Music;

public interface MusicActionPresenter {

    void toggleFavorite(int page, int index, Music music, boolean favor);

    void toggleMusic(Music music);

    void resumeMusic();

    void pauseMusic();

    void playMusic(Music music);
}
