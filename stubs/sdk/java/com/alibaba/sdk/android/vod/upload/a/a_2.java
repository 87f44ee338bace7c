// Stand-in for the Aliyun VOD upload SDK: the upload's HTTP settings, under the names the app uses:
// builder a_3 with a(retries), b(connection timeout ms), c(socket timeout ms), a() build.
package com.alibaba.sdk.android.vod.upload.a;

public class a_2 {
    int maxRetryCount, connectionTimeout, socketTimeout;

    public static class a_3 {
        private final a_2 config = new a_2();

        public a_3 a(int maxRetryCount) {
            config.maxRetryCount = maxRetryCount;
            return this;
        }

        public a_3 b(int connectionTimeout) {
            config.connectionTimeout = connectionTimeout;
            return this;
        }

        public a_3 c(int socketTimeout) {
            config.socketTimeout = socketTimeout;
            return this;
        }

        public a_2 a() {
            return config;
        }
    }
}
