/*
 * Callbacks for published posts: a page of results for a list position, one post updated at a
 * position, with or without a message, or an error for a position. The raw BasePagerData lets one
 * method take pages of any post type.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.community.bean.Publish;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 需求发布视图
 */
public interface PublishView extends BaseView {
    void showPublishPage(int position, BasePagerData data);

    void showPublish(int position, Publish publish);

    void showPublishWithMessage(int position, Publish publish, String message);

    void showPublishError(int position, int errorCode, String errorMessage);
}
