// Stand-in for the Aliyun short-video SDK: the recorder's camera frame callback.
package com.qu.preview.callback;

import android.hardware.Camera;

import java.util.List;

public interface OnFrameCallBack {
    Camera.Size onChoosePreviewSize(List<Camera.Size> supportedSizes, Camera.Size preferredSize);

    void onFrameBack(byte[] data, int width, int height, Camera.CameraInfo info);

    void openFailed();
}
