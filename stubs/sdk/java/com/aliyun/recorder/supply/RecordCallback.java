// Stand-in for the Aliyun short-video SDK: the recorder's callbacks.
package com.aliyun.recorder.supply;

import android.graphics.Bitmap;

public interface RecordCallback {
    void onComplete(boolean validClip, long clipDuration);

    void onError(int errorCode);

    void onFinish(String outputPath);

    void onProgress(long duration);

    void onInitReady();

    void onMaxDuration();

    void onPictureBack(Bitmap bitmap);

    void onPictureDataBack(byte[] data);

    void onDrawReady();
}
