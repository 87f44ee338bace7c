/*
 * Drives a two-step publish: it fetches an STS token from the app API, hands the local video and
 * cover image to the VOD upload client, and, once the upload returns a video id and image URL,
 * tells the view to publish, after which publish() sends the post request. A successful upload
 * stores its id, image URL and source path in fields. A second startUpload call then skips
 * straight to publishing, and publish later reads sourcePath to copy the video into DCIM. Upload
 * callbacks reach the view only through mainHandler. pauseUpload, resumeUpload and detachView act
 * on the upload client only after uploadVideo has created it.
 */
package com.ch.ddczj.module.video.presenter;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.audio.bean.Music;
import com.ch.ddczj.module.video.VideoPublishActivity;
import com.ch.ddczj.module.video.bean.PublishRequest;
import com.ch.ddczj.module.video.bean.STSToken;
import com.ch.ddczj.utils.FileUtils;

import java.io.File;

import io.reactivex.disposables.Disposable;

public class VideoPublishPresenter extends BasePresenter<VideoPublishActivity> {
    /**
     * Set together, and only, by the upload success callback. Until then videoId and imageUrl stay
     * null, which makes startUpload run a fresh upload; sourcePath is the local file publish
     * copies into DCIM.
     */
    private String videoId, imageUrl, sourcePath;
    /**
     * Replaced on each uploadVideo call and null before the first one, hence the null checks in
     * pauseUpload, resumeUpload and detachView.
     */
    private com.alibaba.sdk.android.vod.upload.c uploadClient;
    /**
     * Lets callback handlers run their view calls on the main looper.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so the anonymous client can call scanFile and disconnect on it, and so
     * detachView can disconnect a scan still connected.
     */
    private MediaScannerConnection mediaScanner;
    private Disposable disposable;

    /**
     * If both videoId and imageUrl are non-empty, the view is told to publish at once, with no new
     * token or upload. Otherwise it shows 0 percent, requests a token with getStsToken(2), stores
     * it and starts uploadVideo. A token failure hides loading and shows the server message.
     */
    public void startUpload(final String path, final String imagePath, final String title) {
        if (!TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(imageUrl)) {
            view.publish(videoId, imageUrl);
        } else {
            // Resolved once and passed on to uploadVideo, which formats it again with each
            // progress percentage.
            final String uploadingFormat = view.getString(R.string.video_publish_uploading);
            view.showLoadingText(String.format(uploadingFormat, 0));
            subscribe(getApi().getStsToken(2), new BaseSubscriber<STSToken>() {
                @Override
                public void onFailure(String message, int code) {
                    view.hideLoading();
                    view.onPublishError(message);
                }

                @Override
                public void onSuccess(STSToken token, int code) {
                    // The refresh path inside uploadVideo overwrites this same field with each new
                    // token.
                    Constants.MediaConfig.stsToken = token;
                    uploadVideo(token, path, imagePath, title, uploadingFormat);
                }
            });
        }
    }

    /**
     * Builds a new client, an upload request from the token fields, the video and cover paths and
     * vodInfo, then registers a callback. Every non-empty handler posts its work to mainHandler.
     */
    private void uploadVideo(STSToken token, final String path, String imagePath, String title, final String uploadingFormat) {
        uploadClient = new VODSVideoUploadClientImpl(view.getApplicationContext());
        uploadClient.a();
        com.alibaba.sdk.android.vod.upload.a.a_2 conf = new com.alibaba.sdk.android.vod.upload.a.a_2.a_3()
                .a(2).b(15000).c(15000).a();
        com.alibaba.sdk.android.vod.upload.model.c vodInfo = new com.alibaba.sdk.android.vod.upload.model.c();
        // The string joins uid, an underscore, the current millis and the file name with no
        // separator: uid 42 and clip.mp4 give 42_<millis>clip.mp4, so repeat uploads of one file
        // get different strings.
        vodInfo.a(Constants.AppConfig.userInfo.getUid() + "_" + System.currentTimeMillis() + new File(path).getName());
        vodInfo.b(title);
        vodInfo.a(1);
        com.alibaba.sdk.android.vod.upload.a.b request = new com.alibaba.sdk.android.vod.upload.a.b.a_2()
                .b(imagePath)
                .a(path)
                .c(token.getAccessKeyId())
                .d(token.getAccessKeySecret())
                .e(token.getSecurityToken())
                .g(token.getExpiration())
                .a(false)
                .a(vodInfo)
                .a(conf)
                .a();
        uploadClient.a(request, new com.alibaba.sdk.android.vod.upload.b() {
            @Override
            public void a(final String videoID, final String imageURL) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cached so a later startUpload skips the upload and publish can find the
                        // source file.
                        videoId = videoID;
                        imageUrl = imageURL;
                        sourcePath = path;
                        view.hideLoading();
                        view.publish(videoID, imageURL);
                    }
                });
            }

            @Override
            public void b(final String code, final String message) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                        // The callback's code and message are not used; the user sees the generic
                        // failure string.
                        view.onPublishError(view.getString(R.string.video_publish_failed));
                    }
                });
            }

            @Override
            public void a(final long uploadedSize, final long totalSize) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Integer percent, multiplied before dividing: 512 of 2048 gives 51200 /
                        // 2048 = 25, whereas 512 / 2048 * 100 would give 0 under integer division.
                        view.showLoadingText(String.format(uploadingFormat, uploadedSize * 100 / totalSize));
                    }
                });
            }

            @Override
            public void a() {

            }

            @Override
            public void b() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Fetches a fresh token the same way startUpload does and passes its four
                        // fields to uploadClient.a. A failed fetch hides loading and shows the
                        // server message.
                        subscribe(getApi().getStsToken(2), new BaseSubscriber<STSToken>() {
                            @Override
                            public void onFailure(String message, int code) {
                                view.hideLoading();
                                view.onPublishError(message);
                            }

                            @Override
                            public void onSuccess(STSToken token, int code) {
                                Constants.MediaConfig.stsToken = token;
                                uploadClient.a(
                                        token.getAccessKeyId(),
                                        token.getAccessKeySecret(),
                                        token.getSecurityToken(),
                                        token.getExpiration());
                            }
                        });
                    }
                });
            }

            @Override
            public void c(String s, String s1) {

            }
        });
    }

    /**
     * Sends the request with location, cover, the optional music id (null without music),
     * description and video id; the other two fields are always null. On success with
     * shouldCopyVideoToDCIM, success waits for the copy's media scan. Otherwise, or if the copy
     * left no non-empty file, success is reported straight away.
     */
    public void publish(String uploadedVideoId, final String description, String location, final String cover, Music music, final boolean shouldCopyVideoToDCIM) {
        view.showLoadingRes(R.string.waiting);
        PublishRequest request = new PublishRequest(
                location,
                cover,
                null,
                null,
                music == null ? null : music.getMid(),
                description,
                uploadedVideoId
        );
        subscribe(getApi().publishVideo(request), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String data, int code) {
                if (shouldCopyVideoToDCIM) {
                    // Target is uid + "_" + source name in the external DCIM root, e.g.
                    // 42_clip.mp4. Publishing from the same source twice yields the same path.
                    final String fileName = Constants.AppConfig.userInfo.getUid() + "_" + new File(sourcePath).getName();
                    final String videoPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + fileName;
                    File newFile = new File(videoPath);
                    FileUtils.copyFile(sourcePath, videoPath);
                    // Judges the copy by the file on disk; a missing or zero-length file skips the
                    // scan and still reports success.
                    if (newFile.exists() && newFile.length() > 0) {
                        // The view serves as the Context. Success is reported only from
                        // onScanCompleted, after disconnecting, so the view hears of it once the
                        // scan has finished.
                        mediaScanner = new MediaScannerConnection(view, new MediaScannerConnection.MediaScannerConnectionClient() {
                            @Override
                            public void onMediaScannerConnected() {
                                mediaScanner.scanFile(videoPath, "video/mp4");
                            }

                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                mediaScanner.disconnect();
                                // onScanCompleted is not bound to the main thread, so the view
                                // calls are posted.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.hideLoading();
                                        view.onPublishSuccess();
                                    }
                                });
                            }
                        });
                        mediaScanner.connect();
                    } else {
                        view.hideLoading();
                        view.onPublishSuccess();
                    }
                } else {
                    view.hideLoading();
                    view.onPublishSuccess();
                }
            }

            @Override
            public void onFailure(String errorMessage, int failureType) {
                view.hideLoading();
                view.onPublishError(errorMessage);
            }
        });
    }

    /**
     * Forwards to the client's d(); has no effect before uploadVideo has created a client.
     */
    public void pauseUpload() {
        if (uploadClient != null) uploadClient.d();
    }

    public void resumeUpload() {
        if (uploadClient != null) uploadClient.c();
    }

    /**
     * Calls e() on any upload client and disconnects a scanner that is still connected before the
     * base class detaches the view.
     */
    @Override
    public void detachView() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        if (uploadClient != null) uploadClient.e();
        if (mediaScanner != null && mediaScanner.isConnected()) mediaScanner.disconnect();
        super.detachView();
    }
}
