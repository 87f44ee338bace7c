/*
 * Screen contract for publishing an uploaded video by its id and cover image URL, then showing
 * success or a tip on failure.
 */
package com.ch.ddczj.module.video.view;

import com.ch.ddczj.base.view.BaseView;

/**
 * 视频发布视图: 上传完成后发布, 发布结果
 */
public interface PublishView extends BaseView {

    void publish(String videoId, String imageUrl);

    void onPublishSuccess();

    void onPublishError(String tip);
}
