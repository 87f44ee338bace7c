// Stand-in for the Aliyun VOD player SDK: the player. There is no decoder or renderer here:
// prepareAsync reports prepared on the main thread, then (with auto play) starts; the first start
// after a prepare reports the first frame; pause/resume/stop only change the playing state.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

public class AliyunVodPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAliyunVodPlayer.OnPreparedListener onPreparedListener;
    private IAliyunVodPlayer.OnFirstFrameStartListener onFirstFrameStartListener;
    private AliyunMediaInfo mediaInfo;
    private boolean autoPlay, playing, firstFrameShown;

    public AliyunVodPlayer(Context context) {
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCirclePlay(boolean circlePlay) {
    }

    public void setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode mode) {
    }

    public void setPlayingCache(boolean enable, String dir, int maxDuration, long maxSizeMB) {
    }

    /**
     * The surface is ignored, so nothing is drawn; the SDK player renders the video onto it.
     */
    public void setSurface(Surface surface) {
    }

    public void surfaceChanged() {
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        this.onFirstFrameStartListener = listener;
    }

    public void setOnErrorListener(IAliyunVodPlayer.OnErrorListener listener) {
        // Nothing fails here.
    }

    public void prepareAsync(final AliyunVidSts source) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mediaInfo = new AliyunMediaInfo(source.getVid());
                if (onPreparedListener != null) onPreparedListener.onPrepared();
                if (autoPlay) start();
            }
        });
    }

    public void start() {
        playing = true;
        if (!firstFrameShown) {
            firstFrameShown = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onFirstFrameStartListener != null) onFirstFrameStartListener.onFirstFrameStart();
                }
            });
        }
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        firstFrameShown = false;
        mediaInfo = null;
    }

    public void release() {
        reset();
    }

    public boolean isPlaying() {
        return playing;
    }

    public AliyunMediaInfo getMediaInfo() {
        return mediaInfo;
    }
}
