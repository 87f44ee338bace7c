// Stand-in for the Aliyun VOD upload SDK: the short-video upload client. There is no VOD service
// here: an upload reports the whole video as sent, then success with a video id made from the
// video file (its name and size) and the cover's file URL; a missing video file fails. Callbacks
// come on the main thread.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.UUID;

public class VODSVideoUploadClientImpl implements c {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void a() {
    }

    @Override
    public void a(final com.alibaba.sdk.android.vod.upload.a.b session, final b callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                File video = new File(session.videoPath);
                if (!video.isFile()) {
                    callback.b("FileNotExist", "file not exist: " + session.videoPath);
                    return;
                }
                callback.a(video.length(), video.length());
                String videoId = UUID.nameUUIDFromBytes((video.getName() + video.length()).getBytes()).toString().replace("-", "");
                callback.a(videoId, Uri.fromFile(new File(session.imagePath)).toString());
            }
        });
    }

    @Override
    public void a(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
        handler.removeCallbacksAndMessages(null);
    }
}
