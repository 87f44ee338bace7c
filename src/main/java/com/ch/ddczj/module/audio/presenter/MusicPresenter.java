/*
 * Does the work behind the music actions for any MusicActionView: it sends favorite changes to the
 * server, hands play, pause and resume to a lazily created MusicPlayer, and opens a track's detail
 * only once a local copy exists. playMusic uses the cached file when the stored path is present
 * and non-empty; otherwise download fetches the track into the audio cache directory, records the
 * path in the database through Music.save, and then shows the detail, so the next call finds the
 * cache.
 */
package com.ch.ddczj.module.audio.presenter;

import android.text.TextUtils;

import com.ch.ddczj.R;
import com.ch.ddczj.ThisApp;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.audio.bean.Music;
import com.ch.ddczj.module.audio.view.MusicActionView;
import com.ch.ddczj.utils.Downloader;

import java.io.File;

public class MusicPresenter extends BasePresenter<MusicActionView> implements MusicActionPresenter {

    MusicPlayer player;

    public MusicPresenter(MusicActionView view) {
        super(view);
    }

    @Override
    public void toggleFavorite(final int page, final int index, final Music music, final boolean favor) {
        view.showLoadingRes(R.string.waiting);
        // The server gets 1 to favorite and 0 to unfavorite; the local favor field changes only
        // after success, so on failure the view receives the unchanged music along with the
        // message.
        subscribe(getApi().favorMusic(music.getMid(), favor ? 1 : 0), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String rst, int code) {
                music.setFavor(favor ? 1 : 0);
                view.hideLoading();
                view.showMusicAt(page, index, music);
            }

            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showMusicSource(page, index, music, msg);
            }
        });
    }

    @Override
    public void toggleMusic(Music music) {
        if (player == null) player = new MusicPlayer(view);
        player.play(music);
    }

    @Override
    public void resumeMusic() {
        if (player != null) player.resume();
    }

    @Override
    public void pauseMusic() {
        if (player != null) player.pause();
    }

    @Override
    public void playMusic(Music music) {
        String local = Music.loadLocal(music.getMid());
        if (!TextUtils.isEmpty(local)) {
            File file = new File(local);
            if (file.exists() && (file.length() > 0)) {
                // Replace local with the absolute form of the stored path before the view opens
                // it.
                music.setLocal(file.getAbsolutePath());
                view.showMusicDetail(music);
                return;
            }
        }
        download(music);
    }

    private void download(final Music music) {
        view.showLoadingRes(R.string.music_downloading);
        String source = music.getFileUrl();
        String dir = Constants.MediaConfig.AUDIO_CACHE_DIR;
        // Progress is ignored; the downloading spinner stays up until success or failure.
        Downloader.getInstance().download(source, dir, new Downloader.DownloadCallback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(String filePath) {
                music.setLocal(filePath);
                Music.save(music);

                view.hideLoading();
                view.showMusicDetail(music);
            }

            @Override
            public void onFailure() {
                view.hideLoading();
                view.showMusicDetailWithTag(music, ThisApp.getInstance().getString(R.string.music_download_error));
            }
        });
    }

    @Override
    public void detachView() {
        if (player != null) player.detachView();
        super.detachView();
    }
}
