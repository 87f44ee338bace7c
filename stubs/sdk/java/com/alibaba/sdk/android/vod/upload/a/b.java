// Stand-in for the Aliyun VOD upload SDK: what one upload sends, under the names the app uses:
// builder a_2 with b(cover path), a(video path), c(access key id), d(access key secret),
// e(security token), g(expiration), a(boolean transcode), a(video info), a(HTTP settings), a() build.
package com.alibaba.sdk.android.vod.upload.a;

import com.alibaba.sdk.android.vod.upload.model.c;

public class b {
    public String videoPath, imagePath;
    String accessKeyId, accessKeySecret, securityToken, expiration;
    boolean transcode;
    c videoInfo;
    com.alibaba.sdk.android.vod.upload.a.a_2 httpConfig;

    public static class a_2 {
        private final b session = new b();

        public a_2 a(String videoPath) {
            session.videoPath = videoPath;
            return this;
        }

        public a_2 b(String imagePath) {
            session.imagePath = imagePath;
            return this;
        }

        public a_2 c(String accessKeyId) {
            session.accessKeyId = accessKeyId;
            return this;
        }

        public a_2 d(String accessKeySecret) {
            session.accessKeySecret = accessKeySecret;
            return this;
        }

        public a_2 e(String securityToken) {
            session.securityToken = securityToken;
            return this;
        }

        public a_2 g(String expiration) {
            session.expiration = expiration;
            return this;
        }

        public a_2 a(boolean transcode) {
            session.transcode = transcode;
            return this;
        }

        public a_2 a(c videoInfo) {
            session.videoInfo = videoInfo;
            return this;
        }

        public a_2 a(com.alibaba.sdk.android.vod.upload.a.a_2 httpConfig) {
            session.httpConfig = httpConfig;
            return this;
        }

        public b a() {
            return session;
        }
    }
}
