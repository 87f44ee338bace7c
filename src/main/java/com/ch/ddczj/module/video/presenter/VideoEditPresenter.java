/*
 * Runs an Aliyun editor session for one video: it creates and initializes the editor on a
 * SurfaceView, loops the preview, layers a chosen music track over it, and composes the result
 * into an mp4 with a jpg cover before handing both paths to the publish screen. setVideoUri and
 * setVideoParam must be called before initEditor, because the URI builds the editor and the
 * parameters pick the display mode and drive compose. Editor and compose callbacks send their view
 * updates through a main-looper handler. The composing flag links startCompose with pause, which
 * cancels an unfinished compose, and detachView stops and destroys the editor.
 */
package com.ch.ddczj.module.video.presenter;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.editor.EditorCallBack;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.qupai.editor.impl.AliyunEditorFactory;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoDisplayMode;
import com.aliyun.struct.effect.EffectBean;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.audio.bean.Music;
import com.ch.ddczj.module.video.VideoEditorActivity;
import com.ch.ddczj.utils.Downloader;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.FileUtils;
import com.ch.ddczj.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoEditPresenter extends BasePresenter<VideoEditorActivity> {
    /**
     * Source video; the cover fetcher also reads its path through fromConfigJson after compose.
     */
    private Uri videoUri;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private AliyunIEditor editor;
    /**
     * Output parameters: the scale mode selects the display mode, and the whole object is passed
     * to compose.
     */
    private AliyunVideoParam videoParam;
    /**
     * True from the start of compose until it completes, fails, or is cancelled by pause.
     */
    private boolean composing;
    /**
     * Static, so the last applied music effect is shared by every instance of this presenter;
     * applyMusic removes it from the editor before adding a new one.
     */
    private static EffectBean musicEffect;
    /**
     * The music currently applied; it is set only once its local file is known.
     */
    private Music music;

    public Music getMusic() {
        return music;
    }

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }

    public void setVideoParam(AliyunVideoParam videoParam) {
        this.videoParam = videoParam;
    }

    /**
     * Once the editor exists, another call only hides the loading text. If init fails, the editor
     * is destroyed and set to null so the next call starts over.
     */
    public void initEditor(final SurfaceView surfaceView) {
        view.showLoadingRes(R.string.waiting);
        if (editor == null) {
            // Without a URI there is nothing to edit, so the view is offered a retry.
            if (videoUri == null) {
                view.hideLoading();
                view.showRetryDialog(R.string.video_edit_init_failed);
                return;
            }
            editor = AliyunEditorFactory.creatAliyunEditor(videoUri, new EditorCallBack() {
                @Override
                public void onPlayProgress(long currentPosition, long duration) {
                }

                @Override
                public void onEnd(int playStatue) {
                    // When playback ends it is started again, which makes the preview loop; the
                    // call is posted to the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            editor.play();
                        }
                    });
                }

                @Override
                public int onCustomRender(int index, int width, int height) {
                    return index;
                }

                @Override
                public void onError(final int errorCode) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // 按编辑器SDK返回的错误码提示
                            switch (errorCode) {
                                case -100013:
                                    view.showRetryDialog(R.string.video_edit_pixel_unsupported);
                                    break;
                                case -100002:
                                    view.showRetryDialog(R.string.video_edit_video_unsupported);
                                    break;
                                case -100003:
                                    view.showRetryDialog(R.string.video_edit_audio_unsupported);
                                    break;
                                case 268443649:
                                case 268443650:
                                case 268443651:
                                case 268443652:
                                case 268447747:
                                case 268447748:
                                case 268447749:
                                case 268447750:
                                case 268447751:
                                case 268447752:
                                case 268447753:
                                case 268448512:
                                case 268448513:
                                case 268448514:
                                case 268448515:
                                case 268448516:
                                case 268448517:
                                case 268468224:
                                case 268468225:
                                case 268468226:
                                case 268468227:
                                case 268468228:
                                case 268468229:
                                    view.showRetryDialog(R.string.video_edit_decode_error);
                                    break;
                                case 268468230:
                                    editor.play();
                                    break;
                                default:
                                    view.showRetryDialog(R.string.video_edit_unknown_error);
                                    break;
                            }
                        }
                    });
                }
            });
            // init binds the editor to the surface; any non-zero return counts as failure.
            int ret = editor.init(surfaceView, view.getApplicationContext());
            if (ret != 0) {
                editor.onDestroy();
                editor = null;
                view.hideLoading();
                view.showRetryDialog(R.string.video_edit_init_failed);
                return;
            }
            // The LB scale mode is shown with FILL and every other mode with SCALE; the fill color
            // paints the parts of the surface the video does not cover.
            VideoDisplayMode mode = videoParam.getScaleMode() == ScaleMode.LB ? VideoDisplayMode.FILL : VideoDisplayMode.SCALE;
            editor.setDisplayMode(mode);
            editor.setFillBackgroundColor(view.getResources().getColor(R.color.color_302f42));
            int rotate = editor.getRotation();
            // For a video rotated by 90 or 270 degrees, the surface is set to the full screen
            // width with a 540:960 height: a width of 1080 gives 1080*540/960 = 607.5, cut to 607.
            // The surface's layout params must be RelativeLayout params for the cast to work.
            if (rotate == 90 || rotate == 270) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
                params.width = DensityUtil.getScreenWidth(view.getApplicationContext());
                params.height = (int) (params.width * 540.0F / 960.0F);
                surfaceView.setLayoutParams(params);
            }
            // applyMusic does nothing for null, so the editor starts without music.
            applyMusic(null);
        }
        view.hideLoading();
    }

    /**
     * Does nothing if the editor has not been created or m is null. A non-empty cached file that
     * Music.loadLocal finds for the id is applied at once; otherwise the track is downloaded
     * first.
     */
    public void selectMusic(final Music m) {
        if (editor != null && m != null) {
            String path = Music.loadLocal(m.getMid());
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists() && file.length() > 0) {
                    m.setLocal(file.getAbsolutePath());
                    this.music = m;
                    applyMusic(m);
                    view.onMusicLoaded(m);
                    return;
                }
            }
            downloadMusic(m);
        }
    }

    private void downloadMusic(final Music m) {
        view.showLoadingRes(R.string.music_downloading);
        String url = m.getFileUrl();
        // On success the local path is stored with Music.save, so a later selectMusic for the same
        // id finds it through Music.loadLocal and skips the download.
        Downloader.getInstance().download(url, Constants.MediaConfig.AUDIO_CACHE_DIR, new Downloader.DownloadCallback() {
            @Override
            public void onSuccess(String path) {
                m.setLocal(path);
                Music.save(m);
                music = m;
                applyMusic(m);
                view.hideLoading();
                view.onMusicLoaded(m);
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFailure() {
                // A failed download leaves the current music and effect as they were.
                view.hideLoading();
                view.onMusicError(m, view.getString(R.string.music_download_error));
            }
        });
    }

    /**
     * Swaps the effect: the previous one is removed, then a new one is built from the music id and
     * local path. The value that applyMusic returns is passed to applyMusicWeight with 50.
     */
    private void applyMusic(Music m) {
        if (m != null) {
            if (musicEffect != null)
                editor.removeMusic(musicEffect);
            musicEffect = new EffectBean();
            musicEffect.setId((int) m.getMid());
            musicEffect.setPath(m.getLocal());
            int ret = editor.applyMusic(musicEffect);
            editor.applyMusicWeight(ret, 50);
        }
    }

    private void clearMusic() {
        //清除音乐效果本质是将 EffectBean的id和path置为初始值.
        EffectBean effectBean = new EffectBean();
        effectBean.setId(0);
        effectBean.setPath(null);
        editor.applyMusic(effectBean);
    }

    /**
     * Seeking first makes playback restart from 0 instead of resuming where it stopped.
     */
    public void restartPlayback() {
        editor.seek(0);
        editor.play();
    }

    /**
     * Checks free space, makes sure the cache folder exists, then composes to an mp4; on
     * completion a cover is captured and openPublish receives both paths. Every failure hides the
     * loading text and reports through onPublishFailed.
     */
    public void startCompose() {
        final String waitingHint = view.getString(R.string.video_edit_compose_waiting);
        view.showLoadingText(String.format(waitingHint, 0));
        // Compose is refused when FileUtils.getAvailableSize reports less than 50000000.
        if (FileUtils.getAvailableSize() < 50000000) {
            view.hideLoading();
            view.onPublishFailed(view.getString(R.string.video_record_disk_empty));
            return;
        }
        File videoDir = new File(Constants.MediaConfig.VIDEO_CACHE_DIR);
        // mkdirs can fail, so the folder is checked again; a folder that still does not exist is
        // reported as a disk problem.
        if (!videoDir.exists())
            videoDir.mkdirs();
        if (videoDir.exists()) {
            composing = true;
            view.onPauseCover();
            // The output is named by the current time in milliseconds inside the video cache
            // folder.
            final String videoPath = Constants.MediaConfig.VIDEO_CACHE_DIR + File.separator + System.currentTimeMillis() + ".mp4";
            editor.compose(videoParam, videoPath, new AliyunIComposeCallBack() {
                @Override
                public void onComposeError(int errorCode) {
                    // The partial output is deleted, and the editor resumes the preview after the
                    // failure is shown.
                    composing = false;
                    FileUtils.deleteFile(videoPath);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.hideLoading();
                            view.onPublishFailed(view.getString(R.string.video_edit_compose_error));
                            editor.resume();
                        }
                    });
                }

                @Override
                public void onComposeProgress(final int progress) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Progress above 100 is capped, so 104 shows as 100.
                            int temp = progress > 100 ? 100 : progress;
                            view.showLoadingText(String.format(waitingHint, temp));
                        }
                    });
                }

                @Override
                public void onComposeCompleted() {
                    composing = false;
                    File coverDir = new File(Constants.MediaConfig.COVER_CACHE_DIR);
                    if (!coverDir.exists())
                        coverDir.mkdirs();
                    if (coverDir.exists()) {
                        // The cover is a timestamped jpg in the cover cache, taken from the source
                        // video through a fetcher set up with the parameters below.
                        final String coverPath = Constants.MediaConfig.COVER_CACHE_DIR + File.separator + System.currentTimeMillis() + ".jpg";
                        final AliyunIThumbnailFetcher fetcher = com.aliyun.qupai.editor.a_2.a();
                        fetcher.fromConfigJson(videoUri.getPath());
                        fetcher.setParameters(540, 960, AliyunIThumbnailFetcher.CropMode.Mediate, ScaleMode.LB, 1);
                        // Builds one timestamp: with i = 0 the formula gives 0, so the cover is
                        // the frame at the start of the video. The loop bound sets how many frames
                        // are requested.
                        List<Long> timestamps = new ArrayList<Long>() {
                            {
                                for (int i = 0; i < 1; i++) {
                                    add((long) (editor.getDuration() / 1L * i / 1000.0F));
                                }
                            }
                        };
                        generateThumbnails(fetcher, videoPath, coverPath, timestamps);
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                view.hideLoading();
                                view.onPublishFailed(view.getString(R.string.video_edit_compose_error));
                            }
                        });
                    }
                }
            });
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    view.hideLoading();
                    view.onPublishFailed(view.getString(R.string.video_record_disk_empty));
                }
            });
        }
    }

    /**
     * Works through the timestamps one at a time, writing coverPath for each ready thumbnail and
     * then calling itself again. When the list is empty it releases the fetcher and opens the
     * publish screen with both paths. On a thumbnail error it releases the fetcher and deletes
     * both the video and the cover.
     */
    private void generateThumbnails(final AliyunIThumbnailFetcher fetcher, final String videoPath, final String coverPath, final List<Long> timestamps) {
        if (timestamps.size() == 0) {
            fetcher.release();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    view.hideLoading();
                    view.openPublish(videoPath, coverPath);
                }
            });
            return;
        }
        // Removing the head shrinks the shared list, and that is what ends the recursion.
        long timestamp = timestamps.remove(0);
        fetcher.requestThumbnailImage(new long[]{timestamp}, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            @Override
            public void onThumbnailReady(ShareableBitmap shareableBitmap, long l) {
                // Every frame is saved to the same coverPath, so with several timestamps the last
                // one written remains.
                ImageUtils.saveBitmapToPath(shareableBitmap.getData(), coverPath);
                generateThumbnails(fetcher, videoPath, coverPath, timestamps);
            }

            @Override
            public void onError(int errorCode) {
                fetcher.release();
                FileUtils.deleteFile(videoPath);
                FileUtils.deleteFile(coverPath);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                        view.onPublishFailed(view.getString(R.string.video_edit_compose_error));
                    }
                });
            }
        });
    }

    public void togglePlayback() {
        if (editor.isPlaying()) {
            editor.pause();
        } else {
            editor.play();
        }
    }

    /**
     * Pausing during compose cancels the unfinished compose and clears the flag before playback is
     * paused.
     */
    public void pause() {
        if (composing) {
            editor.cancelCompose();
            composing = false;
        }
        if (editor != null) {
            editor.pause();
        }
    }

    @Override
    public void detachView() {
        // Playback is stopped before onDestroy releases the editor.
        if (editor != null) {
            if (editor.isPlaying()) {
                editor.stop();
            }
            editor.onDestroy();
        }
        super.detachView();
    }
}
