/*
 * Plays the video named by the "video" intent extra full screen and in a loop on a SurfaceView,
 * sized to the screen. initViews creates the looping player and attaches the surface whenever it
 * is created or changed. onPostCreate then sets the data source and prepares synchronously, and it
 * relies on the player from initViews. Once prepared, the view is resized and playback starts. The
 * player pauses and resumes with the activity and is released in onDestroy.
 */
package com.ch.ddczj.module.video;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BaseActivity;
import com.ch.ddczj.utils.DensityUtil;

import java.io.IOException;

public class VideoPublishPreviewActivity extends BaseActivity {

    @BindView(R.id.sv_video)
    SurfaceView mVideoView;

    MediaPlayer mediaPlayer;
    String videoPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_publish_review;
    }

    @Override
    protected boolean isFullscreen() {
        return true;
    }

    @Override
    public void initViews() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(true);
        mVideoView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Keeps the display awake while the preview surface exists.
                holder.setKeepScreenOn(true);
                // 绑定到SurfaceView进行播放
                mediaPlayer.setDisplay(mVideoView.getHolder());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                mediaPlayer.setDisplay(mVideoView.getHolder());
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
    }

    @Override
    protected void onPostCreate() {
        videoPath = getIntent().getStringExtra("video");
        try {
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    int videoWidth = mp.getVideoWidth();
                    int videoHeight = mp.getVideoHeight();
                    int width = DensityUtil.getScreenWidth(VideoPublishPreviewActivity.this);
                    int height = DensityUtil.getScreenHeight(VideoPublishPreviewActivity.this);
                    // A video larger than the screen is shrunk by its larger ratio. For 1920×1080
                    // on a 1080×1920 screen, the factor is 1.778, giving 1080×608 after rounding
                    // up. Otherwise it is scaled to screen width: 720×1280 gives a factor of 1.5
                    // and 1080×1920.
                    if (videoWidth > width || videoHeight > height) {
                        float widthFactor = videoWidth / (float) width;
                        float heightFactor = videoHeight / (float) height;
                        float factor = Math.max(widthFactor, heightFactor);
                        width = (int) Math.ceil(videoWidth / factor);
                        height = (int) Math.ceil(videoHeight / factor);
                    } else {
                        float factor = width / (float) videoWidth;
                        height = (int) (videoHeight * factor);
                    }
                    // The cast assumes the SurfaceView sits directly in a RelativeLayout in this
                    // layout.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    mVideoView.setLayoutParams(layoutParams);
                    mediaPlayer.start();
                }
            });
            // Synchronous prepare blocks until the source is ready, and the listener above then
            // sizes and starts playback. A read failure logs the error and closes the screen.
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
       if (mediaPlayer != null) {
           mediaPlayer.pause();
       }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback restarts on return only if it is not already running.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            // Stopping only while playing, then releasing and nulling the player, makes the null
            // checks in onPause and onResume skip it afterwards.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
