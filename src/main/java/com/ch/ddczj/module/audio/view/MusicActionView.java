/*
 * Callbacks for a music screen that shows a track's position, source and detail, on top of the
 * inherited playback callbacks.
 */
package com.ch.ddczj.module.audio.view;

import com.ch.ddczj.module.audio.bean.Music;

public interface MusicActionView extends MusicFavoriteView {

    void showMusicAt(int position, int type, Music music);

    void showMusicSource(int position, int type, Music music, String source);

    void showMusicDetail(Music music);

    void showMusicDetailWithTag(Music music, String tag);
}
