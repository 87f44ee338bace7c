/*
 * Crop-screen callbacks: the chosen time, the output file with its editing parameters once
 * cropping ends, and two methods that show error text.
 */
package com.ch.ddczj.module.video.view;

import com.aliyun.struct.common.AliyunVideoParam;
import com.ch.ddczj.base.view.BaseView;

/**
 * 视频裁剪视图: 已选时长, 裁剪完成(工程文件与输出参数), 错误提示
 */
public interface VideoCropView extends BaseView {

    void showError(String message);

    void showPickedTime(int pickedTime);

    void onCropFinished(String outputFile, AliyunVideoParam param);

    void showErrorMessage(String message);
}
