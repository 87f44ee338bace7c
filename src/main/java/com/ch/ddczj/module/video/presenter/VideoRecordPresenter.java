/*
 * Owns the camera recorder for the recording screen. startPreview creates and configures it
 * lazily, after which touches drive zoom and tap-to-focus, and toggleRecording starts or stops one
 * clip at a time into the cache directory. RecordCallback events are posted to the main looper,
 * where they update the optional timeline, the remaining time and isRecording. The clip manager
 * keeps total length between a 3000 ms minimum and a 60000 ms maximum. Reaching the maximum sets
 * maxDurationReached, so the end of that clip finishes the recording on its own, and most actions
 * are ignored while a clip is recording.
 */
package com.ch.ddczj.module.video.presenter;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.recorder.MediaInfo;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.video.VideoRecorderActivity;
import com.ch.ddczj.module.video.orientation.OrientationListener;
import com.ch.ddczj.module.video.widget.RecordTimelineView;
import com.ch.ddczj.utils.FileUtils;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

import java.io.File;
import java.util.List;

public class VideoRecordPresenter extends BasePresenter<VideoRecorderActivity> {
    /**
     * Null until the first frame or open failure, then false after frames and true after a
     * failure. Each outcome reaches the view once until the other one happens; a frame after a
     * failure reports ready again.
     */
    private Boolean cameraOpenFailed = null;
    private AliyunIRecorder recorder;
    private AliyunIClipManager clipManager;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private CameraType cameraType = CameraType.BACK;
    private FlashType flashType = FlashType.OFF;
    private OrientationListener orientationDetector;
    /**
     * isRecording is set when a clip starts and cleared on the main thread when it completes.
     * maxDurationReached is cleared only by deleteLastClip and discardRecording.
     */
    private boolean isRecording, maxDurationReached;
    private RecordTimelineView timelineView;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * lastScaleFactor is the detector factor at the previous scale event; zoomLevel is the
     * accumulated zoom, clamped to 0..1 and reapplied on every startPreview.
     */
    private float lastScaleFactor, zoomLevel;

    /**
     * Reached from startPreview whenever recorder is null. If the creator returns null, the error
     * is shown and recorder stays null, so the next startPreview tries again.
     */
    private void initRecorder(final GLSurfaceView preview) {
        recorder = AliyunRecorderCreator.getRecorderInstance(view);
        if (recorder == null) {
            view.showCameraError();
            return;
        }
        recorder.setDisplayView(preview);
        recorder.setCamera(cameraType);
        recorder.setRotation(90);
        recorder.setFocusMode(1);
        recorder.setVideoQuality(Constants.MediaConfig.VIDEO_QUALITY);
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setVideoWidth(540);
        mediaInfo.setVideoHeight(960);
        mediaInfo.setHWAutoSize(true);
        recorder.setMediaInfo(mediaInfo);
        recorder.setOnFrameCallback(new OnFrameCallBack() {

            @Override
            public Camera.Size onChoosePreviewSize(List<Camera.Size> supportList, Camera.Size preferredSize) {
                return null;
            }

            @Override
            public void onFrameBack(byte[] bytes, int i, int i1, Camera.CameraInfo camera) {
                // Already reported ready, so repeat frames return without posting.
                if (cameraOpenFailed != null && !cameraOpenFailed) {
                    return;
                }
                cameraOpenFailed = false;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.onCameraReady();
                    }
                });
            }

            @Override
            public void openFailed() {
                if (cameraOpenFailed != null && cameraOpenFailed) {
                    return;
                }
                cameraOpenFailed = true;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.showCameraError();
                    }
                });
            }
        });
        recorder.setOnTextureIdCallback(new OnTextureIdCallBack() {
            @Override
            public int onTextureIdBack(int textureId, int width, int height, float[] matrix) {
                // Both texture hooks pass the incoming id back unchanged.
                return textureId;
            }

            @Override
            public int onScaledIdBack(int textureId, int width, int height, float[] matrix) {
                return textureId;
            }
        });
        recorder.setRecordCallback(new RecordCallback() {
            @Override
            public void onComplete(boolean validClip, final long duration) {
                // onRecordComplete posts first, and the finish step is queued after it on the same
                // handler. By the time finishRecording runs, isRecording is already false and the
                // guard passes.
                onRecordComplete(validClip, duration);
                if (maxDurationReached) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.initInjector();
                            finishRecording();
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode) {
                // An error is handled as an invalid zero-length clip, which clears the partial
                // segment on the timeline.
                onRecordComplete(false, 0);
            }

            @Override
            public void onFinish(String outputPath) {

            }

            @Override
            public void onProgress(final long duration) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (timelineView != null) timelineView.setDuration((int) duration);
                        // Remaining ms equals max minus saved clips minus the current clip's
                        // progress, e.g. 60000 - (20000 + 5000) = 35000.
                        view.showDuration(clipManager.getMaxDuration() - (clipManager.getDuration() + duration));
                    }
                });
            }

            @Override
            public void onInitReady() {

            }

            @Override
            public void onMaxDuration() {
                maxDurationReached = true;
            }

            @Override
            public void onPictureBack(Bitmap bitmap) {

            }

            @Override
            public void onPictureDataBack(byte[] bytes) {

            }

            @Override
            public void onDrawReady() {

            }
        });
        // Values are milliseconds: finishRecording reports this minimum as 3 seconds, and
        // toggleRecording divides the maximum by 1000.
        clipManager = recorder.getClipManager();
        //最小拍摄时长
        clipManager.setMinDuration(3000);
        //最大拍摄时长
        clipManager.setMaxDuration(60000);
        //相机缩放
        scaleDetector = new ScaleGestureDetector(view, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                lastScaleFactor = detector.getScaleFactor();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Returning false keeps the detector accumulating, so the factor stays relative to
                // the gesture start. The difference from lastScaleFactor is then the step since
                // the last event, e.g. 1.00 to 1.10 adds 0.10 before clamping.
                float factor = detector.getScaleFactor() - lastScaleFactor;
                zoomLevel += factor;
                lastScaleFactor = detector.getScaleFactor();
                if (zoomLevel < 0) zoomLevel = 0;
                if (zoomLevel > 1) zoomLevel = 1;
                recorder.setZoom(zoomLevel);
                return false;
            }
        });
        //相机对焦
        gestureDetector = new GestureDetector(view, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Position is normalised to the preview's size: a tap at (270, 480) on a 540x960
                // view gives (0.5, 0.5).
                recorder.setFocus(e.getX() / preview.getWidth(), e.getY() / preview.getHeight());
                return false;
            }
        });
    }

    /**
     * Two or more pointers go only to the scale detector, one only to the tap detector. Both exist
     * only once initRecorder has run, so this needs a prior successful startPreview.
     */
    public void onPreviewTouch(MotionEvent e) {
        if (e.getPointerCount() >= 2) scaleDetector.onTouchEvent(e);
        else gestureDetector.onTouchEvent(e);
    }

    public void startPreview(GLSurfaceView preview) {
        if (preview == null) return;
        if (recorder == null) initRecorder(preview);
        // Creation can fail inside initRecorder, leaving recorder null.
        if (recorder == null) return;
        recorder.startPreview();
        // Restores the kept zoom each time the preview starts.
        recorder.setZoom(zoomLevel);
    }

    public void stopPreview() {
        if (recorder != null) {
            if (isRecording) recorder.cancelRecording();
            recorder.stopPreview();
        }
    }

    public void restartCamera() {
        if (recorder != null) {
            recorder.stopPreview();
            // Restarts after 1000 ms on the main handler. detachView removes pending callbacks, so
            // a queued restart does not run after teardown.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recorder.startPreview();
                }
            }, 1000);
        }
    }

    /**
     * Runs on the main thread: a valid clip is committed on the timeline, while an invalid one
     * clears the in-progress segment. Either way remaining time is refreshed from saved clips,
     * isRecording cleared and a flash used for recording turned off.
     */
    private void onRecordComplete(final boolean valid, final long duration) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (valid) {
                    if (timelineView != null) {
                        timelineView.setDuration((int) duration);
                        timelineView.clipComplete();
                    }
                } else if (timelineView != null) {
                    //录制的视频无效，清除录制的时间片段
                    timelineView.setDuration(0);
                }
                view.showDuration(clipManager.getMaxDuration() - clipManager.getDuration());
                isRecording = false;
                if (flashType == FlashType.ON && recorder != null) recorder.setLight(FlashType.OFF);
                view.onRecordStopped();
            }
        });
    }

    public boolean isRecording() {
        return isRecording;
    }

    public boolean isClipsEmpty() {
        // Also reports empty while recording or before recorder and clip manager exist.
        return isRecording || recorder == null || clipManager == null || clipManager.getPartCount() == 0 || clipManager.getDuration() == 0;
    }

    public boolean isMaxDurationReached() {
        return maxDurationReached;
    }

    public boolean hasMultipleCameras() {
        return recorder != null && recorder.getCameraCount() > 1;
    }

    public void switchCamera() {
        if (!hasMultipleCameras() || isRecording) return;
        int cameraId = recorder.switchCamera();
        // Maps the returned id back to a CameraType; an id matching neither leaves cameraType as
        // it was. Flash is offered only on the back camera.
        if (cameraId == CameraType.BACK.getType()) this.cameraType = CameraType.BACK;
        else if (cameraId == CameraType.FRONT.getType()) this.cameraType = CameraType.FRONT;
        view.setFlashVisible(cameraType == CameraType.BACK);
    }

    public void toggleFlash() {
        // Only flips the preference. The light goes to TORCH when a clip starts and OFF when it
        // completes.
        if (cameraType != CameraType.BACK || isRecording) return;
        if (flashType == FlashType.OFF) flashType = FlashType.ON;
        else flashType = FlashType.OFF;
        view.setFlashSelected(flashType==FlashType.ON);
    }

    public void setRecordRate(float rate) {
        if (recorder != null && !isRecording) recorder.setRate(rate);
    }

    public void setTimeline(RecordTimelineView timelineView) {
        this.timelineView = timelineView;
    }

    /**
     * Maps the sensor degree by sector: below 45 or from 315 gives 90, 45..134 gives 180, 135..224
     * gives 270, 225..314 gives 0. The front camera mirrors non-zero results as 360 - rotation,
     * e.g. 90 becomes 270. Without a listener the result is 0.
     */
    private int calculateRotation() {
        int rotation = 0;
        if (orientationDetector != null) {
            int degree = orientationDetector.getOrientation();
            if (degree >= 45 && degree < 135) {
                rotation = 180;
            }
            if (degree >= 135 && degree < 225) {
                rotation = 270;
            }
            if (degree >= 225 && degree < 315) {
                rotation = 0;
            }
            if (degree < 45 || degree >= 315) {
                rotation = 90;
            }
            if (cameraType == CameraType.FRONT && rotation != 0) {
                rotation = 360 - rotation;
            }
        }
        Log.d("MyOrientationDetector", "generated rotation ..." + rotation);
        return rotation;
    }

    public void setOrientationListener(OrientationListener orientationDetector) {
        this.orientationDetector = orientationDetector;
        this.orientationDetector.setCallback(new OrientationListener.OrientationCallback() {
            @Override
            public void onChanged() {
            }
        });
    }

    /**
     * Disables controls, then stops the running clip or starts a new one. Starting needs at least
     * 50000000 bytes free and total duration below the maximum; otherwise an error is shown and it
     * returns. Each clip goes to a new file in the cache directory named <millis>.mp4.
     */
    public void toggleRecording() {
        if (recorder != null) {
            view.disableControls();
            if (isRecording) {
                recorder.stopRecording();
            } else {
                if (FileUtils.getAvailableSpace() < 50000000) {
                    view.showError(view.getString(R.string.video_record_disk_empty));
                    return;
                }
                if (clipManager != null && clipManager.getDuration() >= clipManager.getMaxDuration()) {
                    view.showError(String.format(view.getString(R.string.video_record_time_out), clipManager.getMaxDuration() / 1000));
                    return;
                }
                File path = new File(Constants.MediaConfig.VIDEO_CACHE_DIR);
                if (!path.exists()) path.mkdirs();
                // Rechecked because mkdirs can fail, in which case the disk error is shown.
                if (path.exists()) {
                    String recordPath = Constants.MediaConfig.VIDEO_CACHE_DIR + File.separator + System.currentTimeMillis() + ".mp4";
                    recorder.setOutputPath(recordPath);
                    isRecording = true;
                    view.onRecordStarted();
                    recorder.startRecording();
                    // Torch comes on only after recording has started and only when the flash
                    // preference is ON.
                    if (flashType == FlashType.ON) recorder.setLight(FlashType.TORCH);
                } else {
                    view.showError(view.getString(R.string.video_record_disk_empty));
                }
            }
        }
    }

    public void selectLastClip() {
        // This only selects the last clip; deleteLastClip does the removal.
        if (isRecording || timelineView == null || timelineView.getClipCount() <= 0) return;
        timelineView.selectLastClip();
    }

    public void deleteLastClip() {
        if (isRecording || clipManager == null || timelineView == null || timelineView.getClipCount() <= 0)
            return;
        // Removes the last clip from both timeline and clip manager and clears maxDurationReached
        // so recording can resume. The shown time becomes max minus the remaining clips' total.
        timelineView.deleteLastClip();
        clipManager.deletePart();
        maxDurationReached = false;
        view.onTimeUpdated(clipManager.getMaxDuration() - clipManager.getDuration());
    }

    public void discardRecording() {
        if (isRecording || recorder == null || clipManager == null) return;
        clipManager.deleteAllPart();
        maxDurationReached = false;
        // With every clip deleted, the full maximum is available again.
        view.onTimeUpdated(clipManager.getMaxDuration());
    }

    /**
     * Checks in order: no clips or zero duration, then total below the minimum, then a null uri
     * from finishRecordingForEdit. Each failure reports false with a message and no uri, and the
     * too-short message uses the literal 3, matching the 3000 ms minimum.
     */
    public void finishRecording() {
        if (isRecording || recorder == null || clipManager == null) return;
        if (clipManager.getPartCount() == 0 || clipManager.getDuration() == 0) {
            view.onRecordComplete(false, view.getString(R.string.video_record_empty), null);
            return;
        }
        if (clipManager.getDuration() < clipManager.getMinDuration()) {
            view.onRecordComplete(false, String.format(view.getString(R.string.video_record_too_short), 3), null);
            return;
        }
        Uri uri = recorder.finishRecordingForEdit();
        if (uri == null) {
            view.onRecordComplete(false, view.getString(R.string.video_record_uri_fail), null);
            return;
        }
        view.onRecordComplete(true, null, uri);
    }

    @Override
    public void detachView() {
        // Drops queued runnables first, such as the delayed restart, so none touches the recorder
        // after it is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        if (recorder != null) recorder.destroy();
        AliyunRecorderCreator.destroyRecorderInstance();
        super.detachView();
    }
}
