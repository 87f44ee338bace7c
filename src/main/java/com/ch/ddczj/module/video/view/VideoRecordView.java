/*
 * Recording-screen callbacks covering camera readiness, the start and stop of a take, elapsed
 * time, flash controls and the final outcome. onRecordComplete carries a success flag, an error
 * message and the Uri of the recorded file.
 */
package com.ch.ddczj.module.video.view;

import android.net.Uri;

import com.ch.ddczj.base.view.BaseView;

/**
 * 视频拍摄视图: 相机状态, 录制状态与剩余时长, 闪光灯, 拍摄完成
 */
public interface VideoRecordView extends BaseView {

    void initInjector();

    void onCameraReady();

    void showCameraError();

    void disableControls();

    void onRecordStarted();

    void showDuration(long duration);

    void onRecordStopped();

    void showError(String error);

    void setFlashVisible(boolean visible);

    void setFlashSelected(boolean selected);

    void onTimeUpdated(long current);

    void onRecordComplete(boolean success, String errorMessage, Uri videoPath);
}
