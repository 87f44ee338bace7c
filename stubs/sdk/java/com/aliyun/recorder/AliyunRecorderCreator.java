// Stand-in for the Aliyun short-video SDK: hands out the one recorder (see AliyunIRecorder).
package com.aliyun.recorder;

import android.content.Context;

import com.aliyun.recorder.supply.AliyunIRecorder;

public class AliyunRecorderCreator {
    private static AliyunIRecorder recorder;

    public static AliyunIRecorder getRecorderInstance(Context context) {
        if (recorder == null) recorder = new AliyunIRecorder();
        return recorder;
    }

    public static void destroyRecorderInstance() {
        recorder = null;
    }
}
