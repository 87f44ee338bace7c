// Stand-in for the Aliyun VOD upload SDK: the short-video upload client, under the names the app
// calls it by: a() init, a(session, callback) upload video and cover, a(4 strings) refresh the STS
// token, c() resume, d() pause, e() release.
package com.alibaba.sdk.android.vod.upload;

public interface c {
    void a();

    void a(com.alibaba.sdk.android.vod.upload.a.b session, b callback);

    void a(String accessKeyId, String accessKeySecret, String securityToken, String expiration);

    void c();

    void d();

    void e();
}
