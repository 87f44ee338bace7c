// Stand-in for the Aliyun VOD download SDK: one video to download and the file it is saved to.
package com.aliyun.vodplayer.downloader;

public class AliyunDownloadMediaInfo {
    final String vid;
    private final String savePath;

    AliyunDownloadMediaInfo(String vid, String savePath) {
        this.vid = vid;
        this.savePath = savePath;
    }

    public String getSavePath() {
        return savePath;
    }
}
