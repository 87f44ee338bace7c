/*
 * Two callbacks reporting whether a video download finished or failed with an error message.
 */
package com.ch.ddczj.module.video.view;

import com.ch.ddczj.base.view.BaseView;

/**
 * 视频下载视图
 */
public interface VideoCardView2 extends BaseView {

    void onDownloadSuccess();

    void onDownloadFailed(String error);
}
