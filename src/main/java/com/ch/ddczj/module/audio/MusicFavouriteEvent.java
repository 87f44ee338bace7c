/*
 * Event holding the Music whose favourite state changed; unlike the account events it does not
 * extend BaseBean.
 */
package com.ch.ddczj.module.audio;

import com.ch.ddczj.module.audio.bean.Music;

/**
 * 音乐收藏状态改变的通知
 */
public class MusicFavouriteEvent {
    private Music music;

    public MusicFavouriteEvent(Music music) {
        this.music = music;
    }

    public Music getMusic() {
        return music;
    }
}
