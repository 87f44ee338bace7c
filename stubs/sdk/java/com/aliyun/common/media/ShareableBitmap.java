// Stand-in for the Aliyun short-video SDK: a video frame as a bitmap, released when no longer shown.
package com.aliyun.common.media;

import android.graphics.Bitmap;

public class ShareableBitmap {
    private final Bitmap data;

    public ShareableBitmap(Bitmap data) {
        this.data = data;
    }

    public Bitmap getData() {
        return data;
    }

    public void release() {
        data.recycle();
    }
}
