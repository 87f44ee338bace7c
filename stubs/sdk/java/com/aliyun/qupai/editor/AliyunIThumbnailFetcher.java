// Stand-in for the Aliyun short-video SDK: fetches frames of a project as thumbnails. There is no
// decoder here: each requested frame is a blank bitmap of the requested size, answered on the main
// thread.
package com.aliyun.qupai.editor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.struct.common.ScaleMode;

public class AliyunIThumbnailFetcher {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int width, height;

    AliyunIThumbnailFetcher() {
    }

    public void fromConfigJson(String projectPath) {
    }

    public void setParameters(int width, int height, CropMode cropMode, ScaleMode scaleMode, int cacheSize) {
        this.width = width;
        this.height = height;
    }

    public void requestThumbnailImage(final long[] times, final OnThumbnailCompletion callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (long time : times) {
                    callback.onThumbnailReady(new ShareableBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)), time);
                }
            }
        });
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    public enum CropMode {
        Mediate
    }

    public interface OnThumbnailCompletion {
        void onThumbnailReady(ShareableBitmap frame, long time);

        void onError(int errorCode);
    }
}
