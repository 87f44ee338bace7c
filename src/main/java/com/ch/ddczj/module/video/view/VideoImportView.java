/*
 * Single-method view that receives LocalVideo items one call at a time, so its list grows as items
 * arrive.
 */
package com.ch.ddczj.module.video.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.video.bean.LocalVideo;

/**
 * 本地视频导入视图: 逐个收到本地视频, null表示没有视频
 */
public interface VideoImportView extends BaseView {

    void onVideoLoaded(LocalVideo video);
}
