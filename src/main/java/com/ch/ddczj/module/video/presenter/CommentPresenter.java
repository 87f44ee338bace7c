/*
 * Drives the comment dialog: each method makes one API call through subscribe and routes success
 * or failure to the attached CommentDialogFragment. Pages of 16 comments are reported together
 * with the page they were requested for. Posting and liking show a waiting indicator first, and
 * each of their callbacks hides it before reporting.
 */
package com.ch.ddczj.module.video.presenter;

import android.text.TextUtils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.video.CommentDialogFragment;
import com.ch.ddczj.module.video.bean.Comment;
import com.ch.ddczj.module.video.bean.CommentRequest;
import com.ch.ddczj.network.response.BasePagerData;

public class CommentPresenter extends BasePresenter<CommentDialogFragment> {

    /**
     * page is captured by both callbacks, so a late reply is still tagged with the page it asked
     * for.
     */
    public void loadComments(long vid, int page) {
        subscribe(getApi().getVideoComments(new CommentRequest(vid, page, 16)), new BaseSubscriber<BasePagerData<Comment>>() {

            @Override
            public void onFailure(String error, int code) {
                view.showCommentsError(page, error);
            }

            @Override
            public void onSuccess(BasePagerData<Comment> data, int code) {
                view.showComments(page, data);
            }
        });
    }

    /**
     * 发布视频评论
     *
     * @param vid
     * @param content
     */
    public void publishComment(long vid, String content) {
        // Null or zero-length text is rejected locally without a request. Whitespace-only text is
        // not empty to TextUtils.isEmpty, so it is sent.
        if (TextUtils.isEmpty(content)) {
            view.showCommentError(view.getString(R.string.video_card_comment_error));
            return;
        }

        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().submitVideoReview(vid, content), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String data, int code) {
                view.hideLoading();
                // The response body is ignored, and the view gets the posted text and a local
                // timestamp instead of a server record.
                view.onCommentSuccess(content, System.currentTimeMillis());
            }

            @Override
            public void onFailure(String error, int code) {
                view.hideLoading();
                view.showCommentError(error);
            }
        });
    }

    public void toggleCommentLike(final Comment comment, final int position) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().likeVideoReview(comment.getReviewid()), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String data, int code) {
                // The toggle is applied only after the server accepts it. If good is 1, goodnum
                // drops by one and good becomes 0; any other value raises goodnum and sets good to
                // 1. Example: goodnum 5 with good 1 becomes 4 with 0. goodnum must change before
                // good flips, because both lines read the old good.
                comment.setGoodnum(comment.getGoodnum() + (comment.getGood() == 1 ? -1 : 1));
                comment.setGood(comment.getGood() == 1 ? 0 : 1);
                view.hideLoading();
                view.updateComment(comment, position);
            }

            @Override
            public void onFailure(String error, int code) {
                view.hideLoading();
                // Nothing on the comment was changed before the reply, so failure needs no
                // rollback.
                view.showCommentActionError(comment, error);
            }
        });
    }
}
