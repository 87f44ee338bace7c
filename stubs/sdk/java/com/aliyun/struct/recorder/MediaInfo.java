// Stand-in for the Aliyun short-video SDK: the recorder's output frame size.
package com.aliyun.struct.recorder;

public class MediaInfo {
    private int videoWidth, videoHeight;
    private boolean hwAutoSize;

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setHWAutoSize(boolean hwAutoSize) {
        this.hwAutoSize = hwAutoSize;
    }
}
