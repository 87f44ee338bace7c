/*
 * Hosts a camera recording screen that forwards user input to a VideoRecordPresenter and updates
 * its widgets when the presenter calls back through the VideoRecordView methods. Lifecycle hooks
 * start and stop the GL preview and the orientation listener. The back, delete and camera-error
 * paths ask through dialogs before discarding clips or closing. A finished recording's Uri goes to
 * VideoEditorActivity with fixed encoding parameters, and a PublishEvent delivered on the main
 * thread discards the session and closes the screen. The single mDialog field holds whichever
 * dialog was shown last, so onDestroy can dismiss it.
 */
package com.ch.ddczj.module.video;

import android.app.Dialog;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.CropKey;
import com.aliyun.struct.encoder.VideoCodecs;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.callback.ConfirmCallback;
import com.ch.ddczj.module.video.bean.PublishEvent;
import com.ch.ddczj.module.video.view.VideoRecordView;
import com.ch.ddczj.module.video.orientation.OrientationListener;
import com.ch.ddczj.module.video.presenter.VideoRecordPresenter;
import com.ch.ddczj.module.video.widget.RecordTimelineView;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoRecorderActivity extends BasePresenterActivity implements VideoRecordView {

    @BindView(R.id.gl_preview)
    GLSurfaceView mVideoPreview;
    @BindView(R.id.v_timeline)
    RecordTimelineView mTimeline;
    @BindView(R.id.rl_controls)
    View mControls;
    @BindView(R.id.iv_flashlight)
    View mFlashBtn;
    @BindView(R.id.iv_camera)
    View mCameraBtn;
    @BindView(R.id.iv_record)
    View mRecordBtn;
    @BindView(R.id.tv_delete)
    View mDeleteBtn;
    @BindView(R.id.tv_time)
    TextView mTvTime;


    /**
     * Set by onBackPressed, showCameraError and showDeleteConfirm; each call overwrites it, and
     * onDestroy dismisses it if it is still showing.
     */
    Dialog mDialog;
    /**
     * Created in initViews and handed to the presenter there; onResume enables it only when it
     * reports it can detect orientation, and onStop disables it.
     */
    OrientationListener mOrientationDetector;

    @Override
    public void initViews() {
        // The loading indicator stays up until the presenter calls onCameraReady, which hides it.
        showLoadingRes(R.string.waiting);
        // Timeline bounds are in milliseconds: 3000 ms minimum and 60000 ms maximum; the 60 in the
        // label below is the same maximum in seconds.
        mTimeline.setMinDuration(3000);
        mTimeline.setMaxDuration(60000);
        mTimeline.setColors(R.color.colorPrimary, android.R.color.holo_red_dark, R.color.transparent_20,
                R.color.transparent_20);
        mTvTime.setText(String.format("%ds", 60));
        // Uses the application context rather than the activity as the listener's context.
        mOrientationDetector = new OrientationListener(getApplicationContext());
        ((VideoRecordPresenter) getPresenter()).setOrientationListener(mOrientationDetector);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_recorder;
    }

    @Override
    protected boolean isFullscreen() {
        return true;
    }

    @Override
    public void initInjector() {

    }


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * A separate factory method that a subclass can override; every presenter cast in this class
     * assumes the result is a VideoRecordPresenter.
     */
    public VideoRecordPresenter newPresenter() {
        return new VideoRecordPresenter();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The view is made visible before the presenter starts the preview in it, the reverse of
        // onPause, which stops the preview first and then hides the view.
        mVideoPreview.setVisibility(View.VISIBLE);
        ((VideoRecordPresenter) getPresenter()).startPreview(mVideoPreview);
        if (mOrientationDetector != null && mOrientationDetector.canDetectOrientation()) {
            mOrientationDetector.enable();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        ((VideoRecordPresenter) getPresenter()).stopPreview();
        mVideoPreview.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onStop() {
        // Disabled in onStop rather than onPause, so it keeps running while the activity is paused
        // but not yet stopped.
        if (mOrientationDetector != null) {
            mOrientationDetector.disable();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Three cases: while recording, back only stops the recording; with saved clips, a dialog
        // asks before discarding them; with no clips, the screen closes at once.
        if (((VideoRecordPresenter) getPresenter()).isRecording()) {
            ((VideoRecordPresenter) getPresenter()).toggleRecording();
        } else if (!((VideoRecordPresenter) getPresenter()).isClipsEmpty()) {
            mDialog = DialogUtil.showDialog(R.string.video_record_capture, R
                            .string.video_record_cancel_confirm,
                    R.string.confirm, R.string.cancel, false,
                    new ConfirmCallback() {
                        @Override
                        public void onConfirm(boolean confirm) {
                            // Only a confirmed dialog discards the clips and finishes; cancelling
                            // leaves the recording untouched.
                            if (confirm) {
                                ((VideoRecordPresenter) getPresenter()).discardRecording();
                                finish();
                            }
                        }
                    });
        } else {
            finish();
        }
    }

    @OnTouch({ R.id.gl_preview })
    public boolean onTouch(View v, MotionEvent event) {
        // Every preview touch goes to the presenter and returns true, which consumes the event.
        switch (v.getId()) {
            case R.id.gl_preview:
                ((VideoRecordPresenter) getPresenter()).onPreviewTouch(event);
                return true;
            default:
                break;
        }
        return false;
    }

    @OnClick({ R.id.iv_back, R.id.iv_flashlight, R.id.iv_camera,R.id.tv_next,
            R.id.iv_record, R.id.tv_delete,R.id.tv_local })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // The on-screen back button reuses onBackPressed, so it gets the same
                // stop-or-confirm logic as the hardware key.
                onBackPressed();
                break;
            case R.id.iv_flashlight:
                ((VideoRecordPresenter) getPresenter()).toggleFlash();
                break;
            case R.id.iv_camera:
                ((VideoRecordPresenter) getPresenter()).switchCamera();
                break;
            case R.id.iv_record:
                ((VideoRecordPresenter) getPresenter()).toggleRecording();
                break;
            case R.id.tv_delete:
                showDeleteConfirm();
                break;
            case R.id.tv_next:
                ((VideoRecordPresenter) getPresenter()).finishRecording();
                break;
            case R.id.tv_local:
                // Passes false as the last navigator argument, while onRecordComplete passes true
                // when it opens the editor.
                ActivityNavigator.getInstance().startActivity(VideoRecorderActivity.this, VideoImportActivity.class, null, false);
                break;
            default:
                break;
        }
    }

    @Override public void onCameraReady() {
        // The switch-camera button shows only when the presenter reports more than one camera. The
        // timeline is handed to the presenter only at this point, and then the loading indicator
        // from initViews or from the retry path is hidden.
        mCameraBtn.setVisibility(((VideoRecordPresenter) getPresenter()).hasMultipleCameras() ? View.VISIBLE : View.INVISIBLE);
        ((VideoRecordPresenter) getPresenter()).setTimeline(mTimeline);
        hideLoading();
    }

    @Override
    public void showCameraError() {
        mDialog = DialogUtil.showDialog(R.string.video_record_capture, R
                        .string.video_record_camera_error, R.string.retry, R.string.cancel,
                false, new ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean confirm) {
                        // Retry shows the loading indicator again and restarts the camera, and
                        // onCameraReady later hides the indicator; cancel closes the screen.
                        if (confirm) {
                            showLoadingRes(R.string.waiting);
                            ((VideoRecordPresenter) getPresenter()).restartCamera();
                        } else {
                            finish();
                        }
                    }
                });
    }


    @Override
    public void disableControls() {
        // Disables the controls container and the record button; onRecordStarted, onRecordStopped
        // and showError each re-enable the record button.
        mControls.setEnabled(false);
        mRecordBtn.setEnabled(false);
    }

    @Override
    public void onRecordStarted() {
        mControls.setVisibility(View.GONE);
        mRecordBtn.setSelected(true);
        mRecordBtn.setEnabled(true);
    }

    @Override
    public void showDuration(long duration) {
        // Integer division truncates, so 4999 ms shows as 4s. The delete button is shown with the
        // first duration update and stays until onTimeUpdated hides it.
        mTvTime.setText(String.format("%ds", duration / 1000));
        if (mDeleteBtn.getVisibility() == View.GONE) {
            mDeleteBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRecordStopped() {
        mControls.setVisibility(View.VISIBLE);
        mControls.setEnabled(true);
        mRecordBtn.setSelected(false);
        mRecordBtn.setEnabled(true);
    }

    @Override
    public void showError(String error) {
        // Restores the same idle state as onRecordStopped before showing the error toast.
        mControls.setVisibility(View.VISIBLE);
        mControls.setEnabled(true);
        mRecordBtn.setSelected(false);
        mRecordBtn.setEnabled(true);
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }

    @Override
    public void setFlashVisible(boolean visible) {
        mFlashBtn.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setFlashSelected(boolean selected) {
        mFlashBtn.setSelected(selected);
    }

    @Override
    public void onTimeUpdated(long current) {
        mTvTime.setText(String.format("%ds", current / 1000));
        // Delete is hidden exactly when the presenter reports no clips, and shown otherwise.
        mDeleteBtn.setVisibility(((VideoRecordPresenter) getPresenter()).isClipsEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRecordComplete(boolean success, String errorMessage, Uri videoPath) {
        if (!success) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, errorMessage);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("uri", videoPath);
            // Fixed export settings: 25 fps with a keyframe interval of 5 * 25 = 125 frames, so
            // one keyframe every 5 seconds, CRF 25, 540 x 960 portrait output scaled with
            // SCALE_FILL, and hardware H.264 encoding.
            bundle.putSerializable("param", new AliyunVideoParam.Builder()
                    .frameRate(25)
                    .gop(5 * 25)
                    .crf(25)
                    .bitrate(0)
                    .videoQuality(Constants.MediaConfig.VIDEO_QUALITY)
                    .scaleMode(CropKey.SCALE_FILL)
                    .outputWidth(540)
                    .outputHeight(960)
                    .videoCodec(VideoCodecs.H264_HARDWARE)
                    .build());
            ActivityNavigator.getInstance().startActivity(VideoRecorderActivity.this, VideoEditorActivity.class, bundle, true);
        }

    }

    private void showDeleteConfirm() {
        ((VideoRecordPresenter) getPresenter()).selectLastClip();
        mDialog = DialogUtil.showDialog(R.string.video_record_capture, R
                        .string.video_record_delete_confirm,
                R.string.confirm, R.string.cancel, true,
                new ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean confirm) {
                        if (confirm) {
                            ((VideoRecordPresenter) getPresenter()).deleteLastClip();
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still open so it does not outlive the activity window.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (mOrientationDetector != null) {
            // Clears the callback set on the listener before the activity is torn down.
            mOrientationDetector.setCallback(null);
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread when a PublishEvent is posted, dropping this session's clips and
     * closing the recorder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishEvent(PublishEvent event){
        ((VideoRecordPresenter) getPresenter()).discardRecording();
        finish();
    }
}
