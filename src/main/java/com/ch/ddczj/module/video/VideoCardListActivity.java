/*
 * Shows a vertical, one-video-per-screen pager that plays the item it settles on and pages more
 * videos in through VideoPresenter. Loading starts in onPostCreate with a token refresh. A
 * successful refresh with pullToRefresh true either wraps the caller's intent videos as a
 * ready-made page or requests page 1. onVideoListLoaded then appends items, resets positions on
 * page 1 and performs a one-time seek to the caller's chosen item. Like, favourite and share
 * results are posted as EventBus events, and the @Subscribe handlers route those events back into
 * the adapter. Pull-to-refresh is enabled only while the first item is showing.
 */
package com.ch.ddczj.module.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.widget.CommonPagerRecyclerView;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.account.bean.LoginEvent;
import com.ch.ddczj.module.account.bean.LogoutEvent;
import com.ch.ddczj.module.video.adapter.VideoListAdapter;
import com.ch.ddczj.module.video.bean.CommentEvent;
import com.ch.ddczj.module.video.bean.FavouriteEvent;
import com.ch.ddczj.module.video.bean.ShareEvent;
import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.module.video.bean.ZanEvent;
import com.ch.ddczj.module.video.view.VideoCardView;
import com.ch.ddczj.module.video.presenter.VideoPresenter;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ShareUtil;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCardListActivity extends BasePresenterActivity
        implements VideoCardView {

    /**
     * Read from the "type" extra and used by loadPage: 0 loads without a user id, 1 loads the
     * signed-in user's uid, and 2 uses loadVideoPage.
     */
    int listType;

    VideoListAdapter adapter;

    @BindView(R.id.error_view)
    ErrorView mErrorView;

    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rv_videos)
    CommonPagerRecyclerView mRvVideos;

    /**
     * Videos handed in by the caller, used as the first page instead of a network load; set to
     * null after the first seek so that later reloads go to the network.
     */
    ArrayList<Video> initialVideos;
    /**
     * The index to seek to once the initial videos are shown; -1 means no seek is pending.
     */
    int initialPosition = -1;
    /**
     * The last page index acted on by onPageSelected, compared so that a re-report of the same
     * index does not restart playback.
     */
    int currentPosition;
    /**
     * The item the snap helper last settled on, which is stopped when a snap targets a different
     * item.
     */
    int currentSnapPosition = 0;

    @Override
    public BasePresenter createPresenter() {
        // Returns a VideoPresenter, which is what every (VideoPresenter) getPresenter() cast in
        // this class relies on.
        return newPresenter();
    }

    public VideoPresenter newPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    public void initViews() {
        // Builds the pager in one chain: layout manager, empty state, adapter with action and
        // click listeners, then page listener; the adapter field is assigned inside the chain so
        // the listeners below can use it.
        mRvVideos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                .setEmptyImage(R.mipmap.ic_video_empty)
                .setEmptyText(R.string.home_search_video_empty)
                .setAdapter(adapter = new VideoListAdapter(this, R.layout.fragment_video_card, new ArrayList<Video>(),
                        new VideoListAdapter.OnVideoActionListener() {
                            @Override
                            public void onPlayFailed() {
                                ((VideoPresenter) getPresenter()).refreshStsToken(false);
                            }

                            @Override
                            public void onItemPlayed(Video item, int position) {
                                // The per-item result comes back through onVideoLoaded, which
                                // updates the adapter at the same position.
                                if (item != null)
                                    ((VideoPresenter) getPresenter()).fetchVideo(item, position);
                            }

                            @Override
                            public void onAvatarClick(Video item, int position) {

                            }

                            @Override
                            public void onFavouriteClick(Video item, int position) {

                                // Signed-out users are sent to login instead of toggling; the same
                                // check guards like and comment.
                                if (!Constants.AppConfig.userInfo.getIsLogin())
                                    ActivityNavigator.getInstance().startActivity(VideoCardListActivity.this, LoginActivity.class, null, false);
                                else {
                                    ((VideoPresenter) getPresenter()).toggleFavorite(item);
                                }
                            }

                            @Override
                            public void onZanClick(Video item, int position) {
                                if (!Constants.AppConfig.userInfo.getIsLogin())
                                    ActivityNavigator.getInstance().startActivity(VideoCardListActivity.this, LoginActivity.class, null, false);
                                else {
                                    ((VideoPresenter) getPresenter()).toggleLike(item);
                                }
                            }

                            @Override
                            public void onCommentClick(Video item, int position) {
                                if (!Constants.AppConfig.userInfo.getIsLogin())
                                    ActivityNavigator.getInstance().startActivity(VideoCardListActivity.this, LoginActivity.class, null, false);
                                else {
                                    // The comment dialog receives the video through a "video"
                                    // parcelable argument.
                                    CommentDialogFragment fragment = new CommentDialogFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("video", item);
                                    fragment.setArguments(bundle);
                                    fragment.show(getSupportFragmentManager().beginTransaction(), "comment");
                                }
                            }

                            @Override
                            public void onShareClick(Video item, int position) {
                                // The share title falls back to the app name when the video
                                // description is empty; the link carries the video's vid.
                                ShareUtil.share(VideoCardListActivity.this,
                                        ShareUtil.buildShareInfo(
                                                VideoCardListActivity.this,
                                                "https://video-share.example/weixin/share/shotvideo/shotvideo.html?vid=" + item.getVid(),
                                                TextUtils.isEmpty(item.getDes()) ? getString(R.string.app_name) : item.getDes(),
                                                item.getImgurl(),
                                                getString(R.string.video_share_description)), false, new ShareUtil.ShareListener() {
                                            @Override
                                            public void onShareSuccess() {
                                                // A share is reported only when signed in;
                                                // onShareReported then posts a ShareEvent.
                                                if (Constants.AppConfig.userInfo.getIsLogin())
                                                    ((VideoPresenter) getPresenter()).reportShare(item.getVid());
                                            }

                                            @Override
                                            public void onShareFailed() {

                                            }
                                        });

                            }
                        }, new BaseRecyclerAdapter.OnItemClickListener<Video>() {
                    @Override
                    public void onItemClick(Video data, int position) {
                        // A tap on a card toggles playback of that card instead of opening
                        // anything.
                        adapter.toggleItemPlayback(data, position);
                    }
                }))
                .setOnPagerListener(new CommonPagerRecyclerView.OnPagerListener() {
                    @Override
                    public void onRefresh() {
                        // The state flag is set true before each request and set back to false in
                        // onVideoListLoaded and onVideoListFailed.
                        adapter.setStateFlag(true);
                        onPostCreate();
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Index -1 is ignored. A new index plays that item and allows refresh only
                        // at index 0. A repeat of the last index with no more pages shows a
                        // notice; for example, with 10 items and hasMore false, a second report of
                        // index 9 shows the toast.
                        if (position > -1) {
                            if (currentPosition != position) {
                                currentPosition = position;
                                adapter.playItemAt(currentPosition);
                                mSwipeRefreshLayout.setEnabled(currentPosition == 0);
                            } else {
                                if (position == adapter.getDataSize() - 1 && !adapter.hasMore()) {
                                    ToastUtil.showToast(R.string.video_card_no_more);
                                }
                            }
                        }
                    }

                    @Override
                    public void onStateChanged(boolean idle) {

                    }

                    @Override
                    public void onLoadMore(int currentPage) {
                        // The page number comes from the adapter, not from the currentPage
                        // argument: after 2 loaded pages, the request is loadPage(3).
                        if (adapter.hasMore()) {
                            adapter.setStateFlag(true);
                            loadPage(adapter.getLoadedCount() + 1);
                        }
                    }
                });

        // calculateDistanceToFinalSnap serves as the hook that detects a change of target item;
        // the previous item is stopped, and refresh is re-enabled when snapping back to item 0.
        new PagerSnapHelper() {
            @Nullable
            @Override
            public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
                int[] snap = super.calculateDistanceToFinalSnap(layoutManager, targetView);
                int position = ((RecyclerView.LayoutParams) targetView.getLayoutParams()).getViewAdapterPosition();
                if (currentSnapPosition != position) {
                    adapter.stopItemAt(currentSnapPosition);
                    currentSnapPosition = position;
                    if (currentSnapPosition == 0) // 回到首位，允许刷新
                        mSwipeRefreshLayout.setEnabled(true);
                }
                return snap;
            }
        }.attachToRecyclerView(mRvVideos.getRecyclerView());

        // Gives the adapter its RecyclerView, presumably for locating item views when playing or
        // stopping.
        adapter.setRecyclerView(mRvVideos.getRecyclerView());

        mErrorView.setMessage(R.string.loading);
        // Pull-to-refresh calls loadPage(1) directly and does not refresh the token first.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                loadPage(1);
            }
        });
        // Refresh stays off until a loaded first page, or a snap back to item 0, turns it on.
        mSwipeRefreshLayout.setEnabled(false);

        // A missing "position" extra defaults to 0, so initialPosition is -1 only when no initial
        // videos are present.
        listType = getIntent().getIntExtra("type", 0);
        initialPosition = getIntent().getIntExtra("position", 0);
        initialVideos = getIntent().getParcelableArrayListExtra("videos");
    }

    /**
     * Shared reload entry point, also used by the pager refresh, error retry, logout and
     * onLoginSuccess.
     */
    @Override
    protected void onPostCreate() {
        ((VideoPresenter) getPresenter()).refreshStsToken(true);
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }

    @Override
    public void onStsTokenRefreshed(boolean pullToRefresh) {
        // With false, as after a playback failure, nothing here is reloaded.
        if (pullToRefresh) {
            mErrorView.setMessage(R.string.loading);
            mSwipeRefreshLayout.setEnabled(false);

            // 初始数据
            if (initialVideos != null) {
                // The synthetic page takes its number and total from the "page" and "pageTotal"
                // extras, each defaulting to 1. If the caller's page is not 1, the page-1 reset in
                // onVideoListLoaded is skipped, but the initial seek still runs.
                int pageNo = getIntent().getIntExtra("page", 1);
                int pages = getIntent().getIntExtra("pageTotal", 1);
                BasePagerData<Video> data = new BasePagerData<>();
                data.setPageno(pageNo);
                data.setPagetotal(pages);
                data.setList(initialVideos);
                onVideoListLoaded(pageNo, data);
            } else
                loadPage(1);
        }

    }

    private void loadPage(int pageNo) {
        // Values other than 0, 1 and 2 match no case, so no request is made.
        switch (listType) {
            case 0:// 公共视频
                ((VideoPresenter) getPresenter()).loadUserVideos(pageNo, null);
                break;
            case 1:// 我自己
                long uid = Constants.AppConfig.userInfo.getUid();
                ((VideoPresenter) getPresenter()).loadUserVideos(pageNo, uid);
                break;
            case 2:
                ((VideoPresenter) getPresenter()).loadVideoPage(pageNo);
                break;
        }
    }

    @Override
    public void onStsTokenRefreshFailed(boolean pullToRefresh, String error) {
        // The error toast always shows; the error view with a retry appears only for a
        // pull-to-refresh load, and its retry repeats the token refresh through onPostCreate.
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
        if (pullToRefresh) {
            mErrorView.setMessage(error);
            mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
                @Override
                public void onActionClick() {
                    onPostCreate();
                }
            });
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVideoListLoaded(int pageNo, BasePagerData<Video> data) {
        // Page counts are stored before anything else so that hasMore reflects this response.
        adapter.setCounts(data.getPageno(), data.getPagetotal());
        // Page 1 replaces the list: existing items are cleared and both positions and the playing
        // index are reset before the new items are inserted.
        if (pageNo == 1) {
            if (adapter.getDataSize() > 0)
                adapter.setItems(null);

            currentPosition = 0;
            currentSnapPosition = 0;
            adapter.setPlayingPosition(-1);
        }
        // New items are appended after the current last item, so later pages extend the list.
        adapter.insertItems(adapter.getDataSize(), data.getList());
        adapter.setStateFlag(false);

        if (mErrorView.getVisibility() == View.VISIBLE)
            mErrorView.setVisibility(View.GONE);

        if (mRvVideos.getVisibility() == View.GONE)
            mRvVideos.setVisibility(View.VISIBLE);

        // 首先定位到指定视频，并且播放
        if (initialVideos != null && initialPosition != -1) {
            adapter.scrollToPosition(initialPosition);
            currentSnapPosition = initialPosition;
            adapter.playItemAt(currentSnapPosition);

            mSwipeRefreshLayout.setEnabled(currentSnapPosition == 0);

            initialPosition = -1;
            initialVideos = null;
            currentPosition = currentSnapPosition;
        } else {
            // Without a pending seek, page 1 plays its first item and enables refresh only if the
            // page has items, and it always stops the refresh spinner.
            if (pageNo == 1) {
                if (data.getList().size() > 0) {
                    adapter.playFirstItem();

                    if (!mSwipeRefreshLayout.isEnabled())
                        mSwipeRefreshLayout.setEnabled(true);
                }

                if (mSwipeRefreshLayout.isRefreshing())
                    mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onVideoListFailed(int pageNo, String error) {
        adapter.setStateFlag(false);
        // A failed page 1 with nothing on screen shows the error view, whose retry calls
        // loadPage(1), and returns without a toast. With items already shown it stops the spinner
        // and falls through to the toast, as any later page failure does.
        if (pageNo == 1) {
            //没有加载到数据
            if (adapter.getDataSize() == 0) {
                mErrorView.setMessage(error);
                mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
                    @Override
                    public void onActionClick() {
                        loadPage(1);
                    }
                });
                mErrorView.setVisibility(View.VISIBLE);
                return;
            } else {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }

        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }

    @Override
    public void onVideoLoaded(Video item, int position) {
        adapter.updateVideo(item, position);
    }

    @Override
    public void onZanSuccess(Video video) {
        // The event carries the vid, the new count and a flag computed as getGood() == 0;
        // onZanEvent below hands such events to the adapter.
        EventBus.getDefault().post(new ZanEvent(video.getVid(), video.getGoodnum(), video.getGood() == 0));
    }

    @Override
    public void onZanFailed(Video v, String error) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }

    @Override
    public void onShareReported(long vid) {
        EventBus.getDefault().post(new ShareEvent(vid));
    }

    @Override
    public void onShareReportFailed(String error) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(ZanEvent event) {
        adapter.onZanEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
        adapter.onCommentEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(ShareEvent event) {
        adapter.onShareEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback follows the activity lifecycle: the current item pauses here and resumes in
        // onResume.
        adapter.pauseCurrent();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.resumeCurrent();
    }

    @Override
    protected void onLoginRejected() {

    }

    @Override
    protected void onLoginSuccess() {
        // Signing in reloads the list through the same token-refresh path as a pull refresh.
        adapter.setStateFlag(true);
        onPostCreate();
    }

    @Override
    public void onLoginEvent(LoginEvent event) {
        super.onLoginEvent(event);
    }

    @Override
    public void onLogoutEvent(LogoutEvent event) {
        // 重新加载
        adapter.setStateFlag(true);
        // Signing out also reloads the list so that per-user state is fetched again.
        onPostCreate();
    }

    @Override
    public void onFavouriteSuccess(Video video) {
        // The message depends on getFaver() == 1; the same value is posted in the FavouriteEvent.
        ToastUtil.showToast(video.getFaver() == 1 ? "收藏成功" : "已取消收藏");
        EventBus.getDefault().post(new FavouriteEvent(video.getVid(), video.getFaver()));
    }

    @Override
    public void onFavouriteFailed(Video v, String error) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavouriteEvent(FavouriteEvent event) {
        adapter.onFavouriteEvent(event);
    }

    @Override
    public void onDestroy() {
        // adapter is created in initViews, so it may still be null here. The player is stopped
        // before the base teardown.
        if (adapter != null)
            adapter.stopCurrent();

        super.onDestroy();
    }

    @Override
    protected boolean isFullscreen() {
        // Opts this screen into the base activity's full-screen mode.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_card_list;
    }
}
