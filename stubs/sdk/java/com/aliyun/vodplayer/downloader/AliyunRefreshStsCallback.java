// Stand-in for the Aliyun VOD download SDK: asked for fresh STS credentials when they expire.
package com.aliyun.vodplayer.downloader;

import com.aliyun.vodplayer.media.AliyunVidSts;

public interface AliyunRefreshStsCallback {
    AliyunVidSts refreshSts(String vid, String quality, String format, String title, boolean encrypt);
}
