/*
 * Plays one track at a time through a single lazily created MediaPlayer and keeps currentMusic,
 * its playing flag and the view in step. play acts as a toggle: it stops and resets whatever was
 * loaded, then either ends there when the same file is requested again or loads the new track,
 * preferring a non-empty cached file over the remote URL, and prepares it asynchronously. The
 * prepared and error listeners finish that call by starting playback or reporting the failure.
 * resume and pause act only on a loaded track, and detachView releases the player so a later play
 * builds a new one.
 */
package com.ch.ddczj.module.audio.presenter;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.ch.ddczj.R;
import com.ch.ddczj.ThisApp;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.audio.bean.Music;
import com.ch.ddczj.module.audio.view.MusicFavoriteView;

import java.io.File;
import java.io.IOException;

public class MusicPlayer extends BasePresenter<MusicFavoriteView> {

    private MediaPlayer mediaPlayer;
    /**
     * Track loaded into the player, or null after a same-file toggle, a failed load or a playback
     * error; the listeners, resume and pause all read it.
     */
    private Music currentMusic;

    public MusicPlayer(MusicFavoriteView view) {
        super(view);
    }

    private void initPlayer() {
        mediaPlayer = new MediaPlayer();
        // Fires after prepareAsync in play; it dismisses the spinner play showed, and the track
        // loops because play enables looping before preparing.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                currentMusic.setPlaying(true);
                view.hideLoading();
                view.playMusic(currentMusic);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                currentMusic.setPlaying(false);
                view.hideLoading();
                String error = ThisApp.getInstance().getResources().getString(R.string.music_play_error);
                view.playMusicFrom(currentMusic, error);
                currentMusic = null;
                // Returning false means MediaPlayer goes on to call an OnCompletionListener, of
                // which none is set here.
                return false;
            }
        });
    }

    public void play(Music music) {
        view.showLoadingRes(R.string.waiting);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                currentMusic.setPlaying(false);
                view.hideLoading();
                view.stopMusic(currentMusic);
            }
            // reset returns the player to the idle state that setDataSource requires, whether it
            // was playing, paused or in error.
            mediaPlayer.reset();
        } else {
            initPlayer();
        }
        // Same file as the loaded track: the stop and reset above already ended it, so clearing
        // currentMusic makes this call a stop.
        if (currentMusic != null && currentMusic.getFile().equals(music.getFile())) {
            currentMusic = null;
            view.hideLoading();
            return;
        }
        currentMusic = music;
        try {
            String source = music.getFileUrl();
            // 是否本地有缓存
            String local = Music.loadLocal(music.getMid());
            // Use the cache only when the recorded path exists and the file is non-empty;
            // otherwise the remote getFileUrl() address is kept.
            if (!TextUtils.isEmpty(local)) {
                File file = new File(local);
                if (file.exists() && (file.length() > 0)) {
                    source = "file://" + local;
                }
            }
            mediaPlayer.setDataSource(ThisApp.getInstance(), Uri.parse(source));
            mediaPlayer.setLooping(true);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            currentMusic.setPlaying(false);
            view.hideLoading();
            view.playMusicFrom(currentMusic, e.getMessage());
            currentMusic = null;
        }
    }

    public void resume() {
        if (mediaPlayer == null) return;
        if (currentMusic == null) return;
        mediaPlayer.start();
        currentMusic.setPlaying(true);
        view.playMusic(currentMusic);
    }

    public void pause() {
        if (mediaPlayer == null) return;
        if (!mediaPlayer.isPlaying()) return;
        if (currentMusic == null) return;
        mediaPlayer.pause();
        currentMusic.setPlaying(false);
        view.stopMusic(currentMusic);
    }

    @Override
    public void detachView() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.detachView();
    }
}
