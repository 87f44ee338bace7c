/*
 * Shows a video's comments in a dialog: a paged list with a total, per-comment likes, and a text
 * box that sends a comment from the keyboard's send key. initData reads the video from the
 * arguments and asks the presenter for page 1. The presenter answers through the CommentView
 * callbacks below, which fill the adapter and the total. Refresh and load-more use the same
 * presenter call with different pages, and the adapter's state flag is set while a request is out
 * and cleared when a result or error arrives. Users who are not logged in are sent to login when
 * they like or post.
 */
package com.ch.ddczj.module.video;

import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterDialogFragment;
import com.ch.ddczj.base.ui.widget.CommonPagerRecyclerView;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.video.adapter.CommentAdapter;
import com.ch.ddczj.module.video.bean.Comment;
import com.ch.ddczj.module.video.bean.CommentEvent;
import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.module.video.presenter.CommentPresenter;
import com.ch.ddczj.module.video.view.CommentView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CommentDialogFragment extends BasePresenterDialogFragment implements CommentView {

    @BindView(R.id.tv_total)
    TextView mTvTotal;

    @BindView(R.id.rv_comment)
    CommonPagerRecyclerView mRvComment;

    @BindView(R.id.et_comment)
    EditText mEtComment;

    CommentAdapter commentAdapter;

    Video video;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_comment;
    }

    @Override
    protected boolean isLoginTracked() {
        return false;
    }

    @Override
    public BasePresenter createPresenter() {
        return createCommentPresenter();
    }

    /**
     * Returns the concrete type; the rest of the class reaches it by casting getPresenter() back
     * to CommentPresenter.
     */
    public CommentPresenter createCommentPresenter() {
        return new CommentPresenter();
    }

    @Override
    protected void initViews() {
        mRvComment.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
                .setEmptyImage(R.mipmap.ic_video_empty)
                .setEmptyText(R.string.video_card_comment_empty)
                .setEmptyTextColor(R.color.color_aaaaaa)
                .setAdapter(commentAdapter = new CommentAdapter(getContext(), R.layout.adapter_comment_list_item, new ArrayList<Comment>(), new CommentAdapter.CommentActionListener() {
                    @Override
                    public void onItemClick(Comment comment, int position) {
                    }

                    @Override
                    public void onZanClick(Comment comment, int position) {
                        // Users who are not logged in go to login and no like is sent; for others
                        // the result comes back through updateComment with the same position.
                        if (!Constants.AppConfig.userInfo.getIsLogin()) {
                            ActivityNavigator.getInstance().startActivity(getActivity(), LoginActivity.class, null, false);
                        } else {
                            ((CommentPresenter) getPresenter()).toggleCommentLike(comment, position);
                        }
                    }
                }))
                .setOnPagerListener(new CommonPagerRecyclerView.OnPagerListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh always reloads page 1; showComments then clears the old rows
                        // before adding the new ones.
                        commentAdapter.setStateFlag(true);
                        ((CommentPresenter) getPresenter()).loadComments(video.getVid(), 1);
                    }

                    @Override
                    public void onLoadMore(int loadedCount) {
                        // The page asked for is one past the adapter's loaded count; when hasMore
                        // reports false, no request is sent and the state flag is left as it was.
                        if (commentAdapter.hasMore()) {
                            commentAdapter.setStateFlag(true);
                            ((CommentPresenter) getPresenter()).loadComments(video.getVid(), commentAdapter.getLoadedCount() + 1);
                        }
                    }

                    @Override
                    public void onPageSelected(int pageNumber) {
                    }

                    @Override
                    public void onStateChanged(boolean isNormal) {
                    }
                });
        // Together these let the box wrap over as many lines as the text needs while the keyboard
        // still shows a send action instead of a newline.
        mEtComment.setSingleLine(false);
        mEtComment.setInputType(InputType.TYPE_CLASS_TEXT);
        mEtComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mEtComment.setHorizontallyScrolling(false);
        mEtComment.setMaxLines(Integer.MAX_VALUE);
        mEtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the send action is handled, and only once the video is set; returning true
                // consumes it, even when the user is sent to login instead.
                if (actionId == EditorInfo.IME_ACTION_SEND && video != null) {
                    // Otherwise the trimmed text is published, and the outcome arrives in
                    // onCommentSuccess or showCommentError.
                    if (!Constants.AppConfig.userInfo.getIsLogin()) {
                        ActivityNavigator.getInstance().startActivity(getActivity(), LoginActivity.class, null, false);
                    } else {
                        ((CommentPresenter) getPresenter()).publishComment(video.getVid(), mEtComment.getText().toString().trim());
                    }

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The arguments must hold the video under the key video, because the load below needs its
        // vid.
        video = getArguments().getParcelable("video");
        // This method also runs from onCommentSuccess, so posting a comment reloads the list from
        // page 1.
        commentAdapter.setStateFlag(true);
        ((CommentPresenter) getPresenter()).loadComments(video.getVid(), 1);
    }

    @OnClick({R.id.iv_close, R.id.v_blank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.v_blank:
                dismiss();
                break;
        }
    }

    @Override
    public void showComments(int lastPageNumber, BasePagerData<Comment> pagination) {
        // The total shown is the server's record count, not the number of rows loaded so far.
        mTvTotal.setText(String.format(getString(R.string.video_card_comment_total), pagination.getRecordTotal()));
        commentAdapter.setCounts(pagination.getPageno(), pagination.getPagetotal());
        // A page-1 result replaces the list: existing rows are cleared first, so a refresh with 10
        // rows on screen shows the 10 fresh rows rather than 20.
        if (lastPageNumber == 1 && commentAdapter.getDataSize() > 0) {
            commentAdapter.setItems(null);
        }
        commentAdapter.insertItems(commentAdapter.getDataSize(), pagination.getList());
        commentAdapter.setStateFlag(false);
        mEtComment.setEnabled(true);
    }

    @Override
    public void showCommentsError(int page, String error) {
        // A failed first page shows the list's error state; a failure on a later page keeps the
        // loaded rows and only shows a toast.
        if (page == 1) {
            mRvComment.showError(error);
            commentAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(ToastUtil.Result.ERROR, error);
        }
        commentAdapter.setStateFlag(false);
        mEtComment.setEnabled(true);
    }

    @Override
    public void onCommentSuccess(String commentJson, long commentId) {
        // Posts the vid on the event bus so subscribers elsewhere can react to the new comment,
        // then empties the box and reloads.
        EventBus.getDefault().post(new CommentEvent(video.getVid()));
        mEtComment.setText(null);
        initData();
    }

    @Override
    public void showCommentError(String error) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }

    @Override
    public void updateComment(Comment comment, int position) {
        // Swaps in the updated comment at the position the like was toggled from, so that position
        // must still point at the same row.
        commentAdapter.replaceItem(position, comment);
    }

    @Override
    public void showCommentActionError(Comment comment, String error) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }
}
