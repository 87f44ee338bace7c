/*
 * Callbacks a presenter uses to report comment pages, the result of posting a comment and the
 * result of liking a comment back to the screen.
 */
package com.ch.ddczj.module.video.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.video.bean.Comment;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 视频评论视图: 评论分页, 发表评论, 评论点赞
 */
public interface CommentView extends BaseView {

    /**
     * The page is echoed with both the data and the error, so the view can tell a first load from
     * a later page.
     */
    void showComments(int page, BasePagerData<Comment> data);

    void showCommentsError(int page, String error);

    void onCommentSuccess(String content, long time);

    void showCommentError(String error);

    void updateComment(Comment comment, int position);

    void showCommentActionError(Comment comment, String error);
}
