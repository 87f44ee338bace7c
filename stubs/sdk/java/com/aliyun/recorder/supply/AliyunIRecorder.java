// Stand-in for the Aliyun short-video SDK: the camera recorder. There is no camera here: the
// preview reports ready with one empty frame, a recording lasts from startRecording to
// stopRecording on the uptime clock (reported every 100 ms, cut at the clip manager's maximum)
// and leaves a placeholder clip at the output path; finishRecordingForEdit writes a project file
// listing the clips, which the editor reads.
package com.aliyun.recorder.supply;

import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;

public class AliyunIRecorder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AliyunIClipManager clipManager = new AliyunIClipManager();
    private OnFrameCallBack frameCallback;
    private RecordCallback recordCallback;
    private CameraType camera = CameraType.BACK;
    private String outputPath;
    private float rate = 1;
    private long startedAt;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            long duration = recordedDuration();
            recordCallback.onProgress(duration);
            if (clipManager.getDuration() + duration >= clipManager.getMaxDuration()) {
                recordCallback.onMaxDuration();
                stopRecording();
            } else handler.postDelayed(this, 100);
        }
    };

    /**
     * The view is ignored, so no preview is drawn; the SDK recorder renders the camera preview
     * into this view.
     */
    public void setDisplayView(GLSurfaceView view) {
    }

    public void setCamera(CameraType camera) {
        this.camera = camera;
    }

    public void setRotation(int rotation) {
    }

    public void setFocusMode(int mode) {
    }

    public void setVideoQuality(VideoQuality quality) {
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
    }

    public void setOnFrameCallback(OnFrameCallBack callback) {
        this.frameCallback = callback;
    }

    public void setOnTextureIdCallback(OnTextureIdCallBack callback) {
    }

    public void setRecordCallback(RecordCallback callback) {
        this.recordCallback = callback;
    }

    public AliyunIClipManager getClipManager() {
        return clipManager;
    }

    public void setZoom(float zoom) {
    }

    public void setFocus(float x, float y) {
    }

    public void setLight(FlashType flashType) {
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    /**
     * Always 2 here, whatever cameras the device has; the SDK reports the device's own camera
     * count.
     */
    public int getCameraCount() {
        return 2;
    }

    public int switchCamera() {
        camera = camera == CameraType.BACK ? CameraType.FRONT : CameraType.BACK;
        return camera.getType();
    }

    public void startPreview() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (recordCallback != null) recordCallback.onInitReady();
                // Sends one empty frame of a fixed 540 by 960 size, once per startPreview; the SDK
                // delivers camera frames continuously while previewing.
                if (frameCallback != null) frameCallback.onFrameBack(new byte[0], 540, 960, new Camera.CameraInfo());
            }
        });
    }

    public void stopPreview() {
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void startRecording() {
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(ticker, 100);
    }

    public void stopRecording() {
        handler.removeCallbacks(ticker);
        long duration = recordedDuration();
        boolean valid = duration > 0;
        if (valid) {
            try (FileOutputStream out = new FileOutputStream(outputPath)) {
                out.write(("recorded clip, " + duration + " ms").getBytes("UTF-8"));
                clipManager.paths.add(outputPath);
                clipManager.durations.add(duration);
            } catch (Exception e) {
                recordCallback.onError(-1);
                return;
            }
        }
        recordCallback.onComplete(valid, duration);
    }

    public void cancelRecording() {
        handler.removeCallbacks(ticker);
        recordCallback.onComplete(false, 0);
    }

    /**
     * Writes the project file beside the clips: {"clips":[{"path":..,"start":0,"end":ms}, ...]}.
     */
    public Uri finishRecordingForEdit() {
        try {
            JSONArray clips = new JSONArray();
            for (int i = 0; i < clipManager.paths.size(); i++) {
                clips.put(new JSONObject().put("path", clipManager.paths.get(i)).put("start", 0).put("end", clipManager.durations.get(i)));
            }
            File project = new File(new File(outputPath).getParentFile(), "project_" + System.currentTimeMillis() + ".json");
            try (FileOutputStream out = new FileOutputStream(project)) {
                out.write(new JSONObject().put("clips", clips).toString().getBytes("UTF-8"));
            }
            return Uri.fromFile(project);
        } catch (Exception e) {
            return null;
        }
    }

    public void destroy() {
        handler.removeCallbacks(ticker);
    }

    private long recordedDuration() {
        return (long) ((SystemClock.uptimeMillis() - startedAt) / rate);
    }
}
