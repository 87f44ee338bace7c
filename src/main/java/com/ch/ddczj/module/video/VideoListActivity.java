/*
 * Shows short videos in a two-column paged grid. VideoListPresenter loads page 1 on create, on a
 * pager or swipe refresh, and after a qualifying login event; it loads later pages on scroll while
 * the adapter reports more. Results come back through onVideoListLoaded or onVideoListError, which
 * clear the adapter's loading flag and enable swipe-refresh only when there are items. The publish
 * action requires login, then camera, audio and storage permissions, before it opens the recorder.
 * pendingLoginRedirect carries an interrupted publish tap across the login screen. Event bus
 * events for likes, comments, shares and favourites are forwarded to the adapter.
 */
package com.ch.ddczj.module.video;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.widget.CommonPagerRecyclerView;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.account.bean.LoginEvent;
import com.ch.ddczj.module.video.adapter.VideoAdapter;
import com.ch.ddczj.module.video.bean.CommentEvent;
import com.ch.ddczj.module.video.bean.FavouriteEvent;
import com.ch.ddczj.module.video.bean.ShareEvent;
import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.module.video.bean.ZanEvent;
import com.ch.ddczj.module.video.view.VideoListView;
import com.ch.ddczj.module.video.presenter.VideoListPresenter;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.permission.Permission;
import com.ch.ddczj.utils.permission.PermissionCallback;
import com.ch.ddczj.utils.permission.PermissionManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频列表
 */
public class VideoListActivity extends BasePresenterActivity<VideoListPresenter> implements VideoListView {

    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.crv_data)
    CommonPagerRecyclerView mRvVideo;

    VideoAdapter videoAdapter;

    /**
     * 0 while a publish tap waits for login: a successful login then goes on to request the
     * recording permissions, once.
     */
    int pendingLoginRedirect = 1;

    @Override
    public VideoListPresenter createPresenter() {
        return new VideoListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list2;
    }

    @Override
    public void initViews() {
        setTitleWithRightText(R.string.home_short_video, R.string.publish).setRightTextColor(R.color.colorPrimary);
        // Left and top padding is 6 dp, right padding is 2 dp, and there is no bottom padding.
        mRvVideo.setPadding(DensityUtil.dipToPx(this, 6), DensityUtil.dipToPx(this, 6), DensityUtil.dipToPx(this, 2), 0);
        mRvVideo.withLayoutManager(new GridLayoutManager(this, 2))
                .withEmptyImage(R.mipmap.ic_video_empty)
                .withEmptyText(R.string.home_search_video_empty)
                .withAdapter(videoAdapter = new VideoAdapter(this, R.layout.adapter_short_video_list_item, new ArrayList<Video>(), new BaseRecyclerAdapter.OnItemClickListener<Video>() {
                    @Override
                    public void onItemClick(Video video, int position) {
                        Bundle bundle = new Bundle();
                        // The card list receives the items already loaded together with the paging
                        // state.
                        bundle.putInt("page", videoAdapter.getLoadedCount());
                        bundle.putInt("pageTotal", videoAdapter.getTotalCount());
                        bundle.putInt("position", position);
                        bundle.putParcelableArrayList("videos", (ArrayList) videoAdapter.getItems());
                        ActivityNavigator.getInstance().startActivity(VideoListActivity.this, VideoCardListActivity.class, bundle, false);
                    }
                }))
                .withPagerListener(new CommonPagerRecyclerView.OnPagerListener() {
                    @Override
                    public void onRefresh() {
                        // setStateFlag(true) is called before every request, and both result
                        // callbacks clear it.
                        videoAdapter.setStateFlag(true);
                        getPresenter().loadVideos(1);
                    }

                    @Override
                    public void onLoadMore(int position) {
                        // If getLoadedCount() returns 2, the request is for page 3. Nothing is
                        // requested once hasMore is false.
                        if (videoAdapter.hasMore()) {
                            videoAdapter.setStateFlag(true);
                            getPresenter().loadVideos(videoAdapter.getLoadedCount() + 1);
                        }
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onStateChanged(boolean isEmpty) {
                    }
                });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                videoAdapter.setStateFlag(true);
                getPresenter().loadVideos(1);
            }
        });
        // Swipe-refresh starts disabled; the result callbacks enable it only when the adapter has
        // items.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected void onPostCreate() {
        videoAdapter.setStateFlag(true);
        getPresenter().loadVideos(1);
    }

    @Override
    public void onRightOneClick(View v) {
        if (!Constants.AppConfig.userInfo.getIsLogin()) {
            // Marks the tap so that onLoginSuccess can go on to the permission request after
            // login.
            pendingLoginRedirect = 0;
            ActivityNavigator.getInstance().startActivity(this, LoginActivity.class, null, false);
            return;
        }
        requestRecordPermission();
    }

    @Override
    public void onVideoListLoaded(int page, BasePagerData<Video> data) {
        // The counts come from the response, so getLoadedCount and hasMore in onLoadMore follow
        // the last page received.
        videoAdapter.setCounts(data.getPageno(), data.getPagetotal());
        // A page 1 result replaces the list: existing items are cleared first, then the new ones
        // are appended.
        if (page == 1 && videoAdapter.getDataSize() > 0) {
            videoAdapter.setItems(null);
        }
        videoAdapter.insertItems(videoAdapter.getDataSize(), data.getList());
        videoAdapter.setStateFlag(false);
        if (mRvVideo.getVisibility() == View.GONE) {
            mRvVideo.setVisibility(View.VISIBLE);
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(videoAdapter.getItemCount() != 0);
    }

    @Override
    public void onVideoListError(int page, String msg) {
        // If page 1 fails, its message is shown in the empty state; if a later page fails,
        // existing items stay and only a toast appears.
        if (page == 1) {
            mRvVideo.showEmptyMessage(msg);
            videoAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
        }
        videoAdapter.setStateFlag(false);
        if (mRvVideo.getVisibility() == View.GONE) {
            mRvVideo.setVisibility(View.VISIBLE);
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(videoAdapter.getItemCount() != 0);
    }

    @Override
    public void onLoginEvent(LoginEvent event) {
        super.onLoginEvent(event);
        // Reloads only when the login succeeded, this activity is tracked, and
        // Constants.TimingConfig.activeScreenId differs from this screen's instanceId.
        if (isActivityTracked() && event.isSuccess() && Constants.TimingConfig.activeScreenId != instanceId) {
            onPostCreate();
        }
    }

    @Override
    protected void onLoginRejected() {
    }

    @Override
    protected void onLoginSuccess() {
        super.onLoginSuccess();
        // Only a login started from the publish action continues here. The flag is reset first, so
        // this runs once per tap.
        if (pendingLoginRedirect == 0) {
            pendingLoginRedirect = 1;
            requestRecordPermission();
        }
    }

    // PUBLISH

    private void requestRecordPermission() {
        // All four permissions are requested together. Both denial callbacks show the same
        // settings dialog, so the recorder opens only from onGranted.
        PermissionManager.getInstance().requestPermissions(this, new PermissionCallback() {
            @Override
            public void onGranted(boolean firstTime) {
                ActivityNavigator.getInstance().startActivity(VideoListActivity.this, VideoRecorderActivity.class, null, true);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                DialogUtil.showPermissionSettingsDialog(getString(R.string.permission_camera_storage));
            }

            @Override
            public void onDenied(List<String> permanentlyDeniedPermissions, List<String> temporarilyDeniedPermissions) {
                DialogUtil.showPermissionSettingsDialog(getString(R.string.permission_camera_storage));
            }
        }, Permission.STORAGE_READ, Permission.STORAGE_WRITE, Permission.CAMERA, Permission.RECORD_AUDIO);
    }

    // EVENT BUS

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(ZanEvent event) {
        // Each of these subscribers runs on the main thread and passes its event to the adapter's
        // matching handler.
        videoAdapter.onZanEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
        videoAdapter.onCommentEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(ShareEvent event) {
        videoAdapter.onShareEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavouriteEvent(FavouriteEvent event) {
        videoAdapter.onFavouriteEvent(event);
    }
}
