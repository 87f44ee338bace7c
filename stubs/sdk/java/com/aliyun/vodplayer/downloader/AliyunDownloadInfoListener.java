// Stand-in for the Aliyun VOD download SDK: the download's callbacks.
package com.aliyun.vodplayer.downloader;

import java.util.List;

public interface AliyunDownloadInfoListener {
    void onPrepared(List<AliyunDownloadMediaInfo> infos);

    void onStart(AliyunDownloadMediaInfo info);

    void onProgress(AliyunDownloadMediaInfo info, int percent);

    void onStop(AliyunDownloadMediaInfo info);

    void onCompletion(AliyunDownloadMediaInfo info);

    void onError(AliyunDownloadMediaInfo info, int code, String message, String requestId);

    void onM3u8IndexUpdate(AliyunDownloadMediaInfo info, int index);

    void onWait(AliyunDownloadMediaInfo info);
}
