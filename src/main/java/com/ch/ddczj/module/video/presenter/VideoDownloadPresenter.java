/*
 * Downloads a video by its vid through the Aliyun download manager, copies the finished file into
 * the public DCIM folder, and reports progress, success or failure to a card view. startDownload
 * creates one manager and registers an STS refresh callback and a download listener a single time,
 * then asks the manager to prepare the vid. onPrepared either reports an existing DCIM copy as
 * done or starts the task, and onProgress updates the loading text. onCompletion copies the file,
 * runs a media scan and reports success only when the scan has finished. detachView disconnects a
 * scan still in progress and clears the manager's listeners.
 */
package com.ch.ddczj.module.video.presenter;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadManager;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.AliyunRefreshStsCallback;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.video.view.VideoCardView2;
import com.ch.ddczj.network.RetrofitClient;
import com.ch.ddczj.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDownloadPresenter extends BasePresenter<VideoCardView2> {

    /**
     * Host activity, used for string resources, the download manager instance and the media
     * scanner; it is worked out once in the constructor.
     */
    private android.app.Activity activity;

    /**
     * Bound to the main looper, so results from the scanner callback reach the view on the UI
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Held in a field so the connection callback can call scanFile and disconnect on it, and so
     * detachView can reach a scan still in progress; each completed download replaces it.
     */
    private MediaScannerConnection mediaScanner;

    /**
     * Set on the first startDownload call; its non-null value is what stops later calls from
     * registering the callbacks again.
     */
    private AliyunDownloadManager downloadManager;

    private Disposable disposable;

    /**
     * The view must be either a support Fragment, whose host activity is taken, or an Activity
     * itself; any other type makes the cast fail with a ClassCastException.
     */
    public VideoDownloadPresenter(VideoCardView2 view) {
        super(view);
        if (view instanceof Fragment)
            activity = ((Fragment) view).getActivity();
        else
            activity = (Activity) view;
    }

    public void startDownload(String vid) {
        // The waiting text is a format string filled with a percentage; it starts at 0 until
        // onProgress reports real values.
        view.showLoadingText(String.format(activity.getString(R.string.video_card_download_waiting), 0));
        // Callbacks are registered only inside this block, so every task started by this presenter
        // shares the same STS callback and listener.
        if (downloadManager == null) {
            downloadManager = AliyunDownloadManager.getInstance(activity);
            downloadManager.setRefreshStsCallback(new AliyunRefreshStsCallback() {
                @Override
                public AliyunVidSts refreshSts(String vid, String quality, String format, String title, boolean encript) {
                    //同步请求新的STS凭证
                    FormBody formBody = new FormBody.Builder().add("type", "1").build();
                    // Fetches fresh STS credentials synchronously on whatever thread the SDK calls
                    // from; the base URL comes from the ddczj.api.url system property, with a
                    // built-in fallback.
                    Request request = new Request.Builder().url(System.getProperty("ddczj.api.url", "https://www.app-server.example/ddczjservice/app/ssl/") + "user/v1/ststoken").post(formBody).build();
                    Call call = RetrofitClient.getInstance().getHttpClient().newCall(request);
                    Response response = null;
                    try {
                        response = call.execute();
                        // Anything other than an HTTP success with a JSON code of 0 falls through
                        // to return null; IO and JSON errors are only printed.
                        if (response != null && response.isSuccessful()) {
                            try {
                                JSONObject json = new JSONObject(response.body().string());
                                int code = json.getInt("code");
                                // With code 0, the accessKeyId, accessKeySecret and securityToken
                                // from data are combined with the vid, quality and title that the
                                // SDK passed in.
                                if (code == 0) {
                                    JSONObject data = json.getJSONObject("data");
                                    //存储信息到sts信息实体
                                    AliyunVidSts vidSts = new AliyunVidSts();
                                    vidSts.setAcId(data.getString("accessKeyId"));
                                    vidSts.setAkSceret(data.getString("accessKeySecret"));
                                    vidSts.setSecurityToken(data.getString("securityToken"));
                                    vidSts.setVid(vid);
                                    vidSts.setQuality(quality);
                                    vidSts.setTitle(title);
                                    return vidSts;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The body is closed in finally, so the connection is released whether
                        // parsing succeeded, failed or threw.
                        if (response != null && response.body() != null) {
                            response.body().close();
                        }
                    }
                    return null;
                }
            });
            downloadManager.addDownloadInfoListener(new AliyunDownloadInfoListener() {
                @Override
                public void onPrepared(List<AliyunDownloadMediaInfo> list) {
                    //文件已存在直接返回成功；否则开启新的下载任务
                    if (list != null && list.size() > 0) {
                        // Only the first prepared entry is used. The target is the DCIM folder
                        // plus the file name of the SDK save path, so a save path ending in
                        // /cache/v1.mp4 gives <external storage>/DCIM/v1.mp4.
                        String savePath = list.get(0).getSavePath();
                        String destPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + savePath.substring(savePath.lastIndexOf(File.separator) + 1);
                        File saveFile = new File(destPath);
                        // A non-empty copy already in DCIM counts as done, so the video is not
                        // downloaded again.
                        if (saveFile.exists() && saveFile.length() > 0) {
                            view.hideLoading();
                            view.onDownloadSuccess();
                        } else {
                            // Otherwise the entry is queued and started; progress, completion and
                            // errors then arrive through the callbacks below.
                            downloadManager.addDownloadMedia(list.get(0));
                            downloadManager.startDownloadMedia(list.get(0));
                        }
                    } else {
                        // A null or empty list means nothing can be downloaded for this vid.
                        view.hideLoading();
                        view.onDownloadFailed(activity.getString(R.string.video_card_download_failed));
                    }
                }

                @Override
                public void onStart(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
                }

                @Override
                public void onProgress(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int progress) {
                    // The progress value fills the same waiting format string used when the
                    // download began.
                    view.showLoadingText(String.format(activity.getString(R.string.video_card_download_waiting), progress));
                }

                @Override
                public void onStop(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
                }

                @Override
                public void onCompletion(final AliyunDownloadMediaInfo info) {
                    String savePath = info.getSavePath();
                    // The destination is built the same way as in onPrepared, so a later request
                    // for the same video finds this copy and skips the download.
                    final String destPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + savePath.substring(savePath.lastIndexOf(File.separator) + 1);
                    // The copy result is not checked here; the existence and non-zero length check
                    // below decides success or failure.
                    FileUtils.copyFile(savePath, destPath);
                    File saveFile = new File(destPath);
                    if (saveFile.exists() && saveFile.length() > 0) {
                        // Success waits for the scanner to index the copy: connect leads to
                        // onMediaScannerConnected, which scans the file as video/mp4, and
                        // onScanCompleted then disconnects and posts success.
                        mediaScanner = new MediaScannerConnection(activity, new MediaScannerConnection.MediaScannerConnectionClient() {
                            @Override
                            public void onMediaScannerConnected() {
                                mediaScanner.scanFile(destPath, "video/mp4");
                            }

                            @Override
                            public void onScanCompleted(String s, Uri uri) {
                                mediaScanner.disconnect();
                                // Manager and view calls are posted to the main handler, so they
                                // run on the UI thread.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (info != null) {
                                            downloadManager.removeDownloadMedia(info);
                                        }
                                        view.hideLoading();
                                        view.onDownloadSuccess();
                                    }
                                });
                            }
                        });
                        mediaScanner.connect();
                    } else {
                        view.hideLoading();
                        view.onDownloadFailed(activity.getString(R.string.video_card_download_failed));
                    }
                    // This runs straight after connect or after the failure report, before the
                    // scan has finished, and drops the completed task from the manager.
                    if (info != null) {
                        downloadManager.removeDownloadMedia(info);
                    }
                }

                @Override
                public void onError(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i, String s, String s1) {
                    // The failed task is dropped from the manager, and the SDK's message s becomes
                    // the failure text.
                    if (aliyunDownloadMediaInfo != null) {
                        downloadManager.removeDownloadMedia(aliyunDownloadMediaInfo);
                    }
                    view.hideLoading();
                    view.onDownloadFailed(s);
                }

                @Override
                public void onM3u8IndexUpdate(AliyunDownloadMediaInfo aliyunDownloadMediaInfo, int i) {
                }

                @Override
                public void onWait(AliyunDownloadMediaInfo aliyunDownloadMediaInfo) {
                }
            });
        }
        // Credentials for the first prepare come from the shared upload STS token in Constants;
        // later refreshes go through refreshSts above.
        AliyunVidSts sts = new AliyunVidSts();
        sts.setAcId(Constants.MediaConfig.uploadStsToken.getAccessKeyId());
        sts.setAkSceret(Constants.MediaConfig.uploadStsToken.getAccessKeySecret());
        sts.setSecurityToken(Constants.MediaConfig.uploadStsToken.getSecurityToken());
        sts.setVid(vid);
        // Preparing is asynchronous; its result arrives in onPrepared.
        downloadManager.prepareDownloadMedia(sts);
    }

    @Override
    public void detachView() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        // A scan is still connected only while it runs, because onScanCompleted disconnects it.
        if (mediaScanner != null && mediaScanner.isConnected()) {
            mediaScanner.disconnect();
        }
        // Clearing the listeners keeps download callbacks from reaching a detached view.
        if (downloadManager != null) {
            downloadManager.clearDownloadInfoListener();
        }
        super.detachView();
    }
}
