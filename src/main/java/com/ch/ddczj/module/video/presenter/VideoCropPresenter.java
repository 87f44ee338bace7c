/*
 * Backs the video trimming screen. It plays the source file on a TextureView, lets a slice seek
 * bar pick start and end times in milliseconds, and loops playback over that range. It then hands
 * the range to an Aliyun import session, which writes a project configuration for the next step.
 * setupPlayer must be called first: it wires the seek bar, thumbnails and importer, then waits for
 * a surface before creating and preparing the MediaPlayer. The slider callbacks, the main-thread
 * progress ticker and exportCrop share startTime, endTime, duration and the player, and detachView
 * releases them.
 */
package com.ch.ddczj.module.video.presenter;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;
import android.widget.RelativeLayout;

import com.aliyun.crop.AliyunCropCreator;
import com.aliyun.qupai.import_core.AliyunIImport;
import com.aliyun.qupai.import_core.AliyunImportCreator;
import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.CropKey;
import com.aliyun.struct.encoder.VideoCodecs;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.video.VideoCropActivity;
import com.ch.ddczj.module.video.adapter.TrimThumbnailAdapter;
import com.ch.ddczj.module.video.widget.FrameExtractor;
import com.ch.ddczj.module.video.widget.HorizontalListView;
import com.ch.ddczj.module.video.widget.VideoSliceSeekBar;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.LogUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class VideoCropPresenter extends BasePresenter<VideoCropActivity> {

    private VideoSliceSeekBar seekBar;
    private HorizontalListView thumbList;
    private TrimThumbnailAdapter thumbAdapter;

    private MediaPlayer player;
    private Surface surface;

    private String videoPath;
    /**
     * Length of the source in milliseconds, supplied by the caller. It converts slider percentages
     * into times and positions into progress fractions.
     */
    private long duration;
    /**
     * Start of the picked range in milliseconds. It stays 0 until the left slider moves.
     */
    private long startTime;
    /**
     * End of the picked range. setupViews sets it to duration, and the right slider then moves it.
     */
    private long endTime;
    private FrameExtractor frameView;
    /**
     * Held weakly so that callbacks kept by the player and views do not keep the activity
     * reachable.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Bound to the main looper so the ticker runs on the UI thread, where the seek bar can be
     * updated.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Progress is computed from wall-clock time elapsed since this moment, not from the player's
     * own position.
     */
    private long playStartMillis;//开始播放时的系统时间
    /**
     * Reposts itself every 100 ms while the player and seek bar exist. It derives the position as
     * startTime plus the elapsed wall-clock time, and loops back to startTime once that reaches
     * endTime. Example: startTime 2000 and 1500 ms elapsed give 3500, so with duration 10000 the
     * bar shows 0.35. pausePlayback and detachView stop it by removing the posted callback.
     */
    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            if (player != null && seekBar != null && !paused) {
                int position = (int)(startTime + System.currentTimeMillis() - playStartMillis);
                if (position >= endTime) {
                    // The clock origin is reset together with the seek, so the next computed
                    // position starts again at startTime.
                    playStartMillis = System.currentTimeMillis();
                    player.seekTo((int) startTime);
                    player.start();
                } else seekBar.setFrameProgress((float) position / duration);
                handler.postDelayed(this, 100);
            }
        }
    };
    private boolean paused;
    /**
     * Import session created in setupViews. It is reused so that exportCrop can replace a clip
     * added earlier.
     */
    private AliyunIImport importer;
    /**
     * Id that addVideo returned for the clip now in the importer; 0 means no clip is added.
     */
    private int mediaId;
    /**
     * Output encoding settings, chosen once the player has prepared. The field is null until then,
     * and exportCrop passes whatever it holds to the view.
     */
    private AliyunVideoParam videoParam;

    public VideoCropPresenter(VideoCropActivity activity) {
        super(activity);
        // The activity is also kept weakly for resource lookups, screen metrics and finish().
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Entry point that stores the inputs, configures the seek bar and thumbnails, then installs
     * the surface listener. Playback starts only after a surface appears and the player prepares.
     * Views are set up first because setupViews sets endTime, which the ticker reads.
     */
    public void setupPlayer(TextureView textureView, String videoPath, long duration, VideoSliceSeekBar seekBar, HorizontalListView thumbList) {
        this.videoPath = videoPath;
        this.duration = duration;
        this.seekBar = seekBar;
        this.thumbList = thumbList;
        setupViews();
        setupSurface(textureView);
    }

    /**
     * 初始化VideoSliceSeekBar和HorizontalListView
     */
    private void setupViews() {
        // Without a live activity nothing is initialised, and importer, frameView and thumbAdapter
        // stay null.
        if (activityRef == null || activityRef.get() == null) return;
        importer = AliyunImportCreator.getImportInstance(activityRef.get());
        frameView = new FrameExtractor();
        frameView.setDataSource(videoPath);
        seekBar.setSeekEnabled(true);
        seekBar.setSeekBarChangeListener(new VideoSliceSeekBar.OnSliceChangeListener() {
            @Override
            public void onSliceChanged(float sliderLeft, float sliderRight, int direction) {
                if (player != null) {
                    long seekPos = 0;
                    if (direction == 0) {
                        seekPos = (long) (duration * sliderLeft / 100);
                        startTime = seekPos;
                    } else if (direction == 1) {
                        seekPos = (long) (duration * sliderRight / 100);
                        endTime = seekPos;
                    }
                    // Shown in whole seconds, truncated: a range from 5000 to 17500 ms shows 12.
                    view.showPickedTime((int) ((endTime - startTime) / 1000));
                    LogUtils.logError("seekPos=====>" + seekPos);
                    player.seekTo((int) seekPos);
                }
            }

            // Dragging pauses playback. Releasing calls startPlayback, which seeks to startTime,
            // so the loop resumes from the new left edge.
            @Override
            public void onTrackingStarted() {
                pausePlayback();
            }

            @Override
            public void onTrackingStopped() {
                startPlayback();
            }
        });
        try {
            // Until a slider moves, the range is the whole file: 0 to duration.
            endTime = duration;
            view.showPickedTime((int) ((endTime - startTime) / 1000));
        } catch (Exception e) {
            view.showError(activityRef.get().getString(R.string.video_crop_unsupported));
            activityRef.get().finish();
            return;
        }

        // Minimum slider gap as the percentage that 3 seconds makes of the file, plus 1 to round
        // up and capped at 100. Example: duration 60000 gives 5, so 6. A 2000 ms clip gives 151,
        // capped to 100. The 3 seconds match the minimum that exportCrop enforces.
        int diffs = (int) (3000f / duration * 100) + 1;
        seekBar.setProgressMinDiff(diffs > 100 ? 100 : diffs);

        thumbList.setOnScrollCallBack(new HorizontalListView.OnScrollCallBack() {
            @Override
            public void onScrolled(Long s, int x) {
            }
        });
        thumbAdapter = new TrimThumbnailAdapter(activityRef.get(), duration, Integer.MAX_VALUE, frameView, seekBar);
        thumbList.setAdapter(thumbAdapter);

    }

    /**
     * 初始化播放器的Surface
     *
     * @param textureView
     */
    private void setupSurface(final TextureView textureView) {
        // The listener is installed only while no player exists, so a later setupPlayer call after
        // preparation keeps the existing one.
        if (player == null) {
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    // Runs on every new surface. A reused player is reset to the idle state, which
                    // setDataSource requires, and a missing one is created. The player is then
                    // loaded with the file, bound to the new surface and prepared synchronously on
                    // the UI thread.
                    try {
                        if (player != null) player.reset();
                        else player = new MediaPlayer();
                        player.setDataSource(videoPath);
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                int vw = mp.getVideoWidth();
                                int vh = mp.getVideoHeight();
                                int w = DensityUtil.getScreenWidth(activityRef.get());
                                int h = DensityUtil.getScreenHeight(activityRef.get());
                                if ((float) vh / vw > 1.5) {
                                    videoParam = new AliyunVideoParam.Builder()
                                            .frameRate(25)
                                            .gop(125)
                                            .crf(25)
                                            .bitrate(0)
                                            .videoQuality(Constants.MediaConfig.VIDEO_QUALITY)
                                            .scaleMode(CropKey.SCALE_CROP)
                                            .outputWidth(540)
                                            .outputHeight(960)
                                            .videoCodec(VideoCodecs.H264_HARDWARE)
                                            .build();
                                    mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                                } else {
                                    videoParam = new AliyunVideoParam.Builder()
                                            .frameRate(25)
                                            .gop(125)
                                            .crf(25)
                                            .bitrate(0)
                                            .videoQuality(Constants.MediaConfig.VIDEO_QUALITY)
                                            .scaleMode(CropKey.SCALE_FILL)
                                            .outputWidth(540)
                                            .outputHeight(960)
                                            .videoCodec(VideoCodecs.H264_HARDWARE)
                                            .build();
                                    // Fits the video to the screen. If either side is larger than
                                    // the screen, both sides are divided by the larger overshoot
                                    // ratio and rounded up. Otherwise the view keeps the screen
                                    // width and scales the height. Example: 1920x1080 on a
                                    // 1080x1920 screen gives r = max(1.78, 0.56), so about
                                    // 1080x608. 640x480 on a 1080-wide screen gives 1080x810.
                                    int vfw = w, vfh = h;
                                    if (vw > w || vh > h) {
                                        float rw = (float) vw / w;
                                        float rh = (float) vh / h;
                                        float r = Math.max(rw, rh);
                                        vfw = (int) Math.ceil((float) vw / r);
                                        vfh = (int) Math.ceil((float) vh / r);
                                    } else vfh = (int) (vh * (w / (float) vw));
                                    // The TextureView's parent must be a RelativeLayout for this
                                    // cast to succeed.
                                    RelativeLayout.LayoutParams params =
                                            (RelativeLayout.LayoutParams) textureView.getLayoutParams();
                                    params.width = vfw;
                                    params.height = vfh;
                                    textureView.setLayoutParams(params);
                                }
                                // Playback begins only here, once prepared. The chosen settings go
                                // to the importer for the later export.
                                startPlayback();
                                importer.setVideoParam(videoParam);
                            }
                        });
                        // The Surface wrapper is kept in a field so that a resize or destruction
                        // can release it later.
                        VideoCropPresenter.this.surface = new Surface(surface);
                        player.setSurface(VideoCropPresenter.this.surface);
                        player.prepare();
                    } catch (IOException e) {
                        // Thrown by setDataSource or prepare for an unreadable or unsupported
                        // file. The screen then ends with an error, if the activity still exists.
                        e.printStackTrace();
                        Activity activity = activityRef.get();
                        if (activity != null) {
                            view.showError(activity.getString(R.string.video_crop_unsupported));
                            activity.finish();
                        }
                    }
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                    // The old Surface is released only after the player has moved to the new one,
                    // so the player is never left holding a released surface.
                    Surface oldSurface = VideoCropPresenter.this.surface;
                    VideoCropPresenter.this.surface = new Surface(surface);
                    player.setSurface(VideoCropPresenter.this.surface);
                    if (oldSurface != null) oldSurface.release();
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // The player is detached before the Surface is released so it stops drawing
                    // into it. A later onSurfaceTextureAvailable builds a new one.
                    if (player != null) player.setSurface(null);
                    if (VideoCropPresenter.this.surface != null) VideoCropPresenter.this.surface.release();
                    VideoCropPresenter.this.surface = null;
                    // Returning true tells TextureView to release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }
    }

    /**
     * 截取导出
     */
    public void exportCrop() {
        // Checked in whole seconds, truncated. 2999 ms counts as 2 and is rejected, while 60999 ms
        // counts as 60 and is accepted.
        int time = (int) ((endTime - startTime) / 1000);
        if (time < 3) {
            view.showError(String.format(activityRef.get().getString(R.string.video_crop_time_less_than_min), 3));
        } else if (time > 60) {
            view.showError(String.format(activityRef.get().getString(R.string.video_crop_time_more_than_max), 60));
        } else {
            // Removes any clip added by an earlier export, so the project holds only the current
            // range.
            if (mediaId > 0) {
                importer.removeMedia(mediaId);
                mediaId = 0;
            }
            // Adds the picked millisecond range of the source and records the returned id so a
            // later export or detachView can remove it.
            mediaId = importer.addVideo(videoPath, startTime, endTime, 0, 0, 0, AliyunDisplayMode.DEFAULT);
            String projectJsonPath = importer.generateProjectConfigure();
            // A null path means the configuration was not generated. Otherwise the path and the
            // settings chosen in onPrepared go to the view.
            if (projectJsonPath != null) {
                view.onCropFinished(projectJsonPath, videoParam);
            } else {
                view.showError(activityRef.get().getString(R.string.video_crop_failed));
            }
        }
    }

    public void pausePlayback() {
        // Does nothing before the player exists. Seeking is disabled and the ticker removed, so
        // the bar stops advancing.
        if (player != null) {
            player.pause();
            seekBar.setSeekEnabled(false);
            handler.removeCallbacks(progressTicker);
        }
    }

    public void startPlayback() {
        // Always restarts from startTime and resets the clock origin so the ticker's computed
        // position matches the player. The ticker is posted right away.
        if (player != null) {
            player.seekTo((int) startTime);
            playStartMillis = System.currentTimeMillis();
            player.start();
            seekBar.setSeekEnabled(true);
            handler.post(progressTicker);
        }
    }

    @Override
    public void detachView() {
        // Teardown order: remove the ticker so it cannot touch a released player, stop and release
        // the player, remove the imported clip, release frame extraction, destroy the crop
        // instance, and finally detach through the base class.
        if (handler != null && progressTicker != null) handler.removeCallbacks(progressTicker);
        if (player != null) {
            if (player.isPlaying()) player.stop();
            player.release();
            player = null;
        }
        if (importer != null && mediaId > 0) {
            importer.removeMedia(mediaId);
            mediaId = 0;
        }
        if (frameView != null) frameView.release();
        AliyunCropCreator.destroyCropInstance();
        super.detachView();
    }

}
