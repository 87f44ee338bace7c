// Stand-in for the Aliyun VOD upload SDK: the upload callback, under the names the app implements:
// a(videoId, imageUrl) succeeded, b(code, message) failed, a(uploaded, total) progress,
// a() retry, b() token expired, c(code, message) retry resumed.
package com.alibaba.sdk.android.vod.upload;

public interface b {
    void a(String videoId, String imageUrl);

    void b(String code, String message);

    void a(long uploadedSize, long totalSize);

    void a();

    void b();

    void c(String code, String message);
}
