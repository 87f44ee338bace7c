/*
 * Lists the user's short videos in three tabs, each backed by a VideoAdapter that
 * MineShortVideoPresenter loads page by page. Tab actions turn a tab index into a status and a
 * page number. The presenter calls back onVideoPage, onVideoError or the removal callbacks with
 * the same tab index, and the adapter at that index is updated. Tapping a video opens a card list
 * for tab 0 or a single card otherwise. The title's right text, and the empty view's button when
 * there are no records, start recording once camera, audio and storage permissions are granted.
 * Like, comment, share and favourite events update only the first tab's adapter.
 */
package com.ch.ddczj.module.mine;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.base.ui.callback.ConfirmCallback;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.module.common.TabsFragment;
import com.ch.ddczj.module.mine.adapter.VideoAdapter;
import com.ch.ddczj.module.mine.contract.MineShortVideoPresenter;
import com.ch.ddczj.module.mine.view.VideoFavoriteCallback;
import com.ch.ddczj.module.video.VideoCardActivity;
import com.ch.ddczj.module.video.VideoCardListActivity;
import com.ch.ddczj.module.video.VideoRecorderActivity;
import com.ch.ddczj.module.video.bean.CommentEvent;
import com.ch.ddczj.module.video.bean.FavouriteEvent;
import com.ch.ddczj.module.video.bean.ShareEvent;
import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.module.video.bean.ZanEvent;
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

public class MineShortVideoActivity extends BasePresenterActivity implements VideoFavoriteCallback {

    /**
     * One adapter per tab, indexed 0 to 2; the event handlers and the card-list launch always use
     * index 0.
     */
    VideoAdapter[] videoAdapters = new VideoAdapter[3];
    TabsFragment tabsFragment;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public MineShortVideoPresenter newPresenter() {
        return new MineShortVideoPresenter();
    }

    @Override
    public void initViews() {
        setTitleWithRightText(R.string.mine_short_video, R.string.publish)
                .setRightTextColor(R.color.colorPrimary);
        tabsFragment = (TabsFragment) getSupportFragmentManager().findFragmentById(R.id.tabs);
        tabsFragment.setupPages(new ArrayList<PageableAdapter>() {
            {
                for (int i = 0; i < 3; i++) {
                    // A per-iteration final copy of i, so each listener knows which tab's adapter
                    // and presenter call it belongs to.
                    final int tabIndex = i;
                    add(videoAdapters[i] = new VideoAdapter(R.layout.adapter_mine_short_video_list_item, new ArrayList<Video>(), MineShortVideoActivity.this, new VideoAdapter.OnDeleteListener() {
                        @Override
                        public void onItemClick(Video item, int position) {
                            onItemPrimary(item, position);
                        }

                        @Override
                        public void onDeleteClick(final Video item, final int position) {
                            // The presenter's removeVideo is called only after the user confirms,
                            // and its result comes back through onVideoChanged or
                            // onVideoChangedWithMessage.
                            DialogUtil.showDialog(getString(R.string.home_short_video), getString(R.string.mine_short_video_delete_confirm), getString(R.string.confirm), getString(R.string.cancel), true, new ConfirmCallback() {
                                @Override
                                public void onConfirm(boolean isConfirmed) {
                                    if (isConfirmed) {
                                        ((MineShortVideoPresenter) getPresenter()).removeVideo(tabIndex, item, position);
                                    }
                                }
                            });
                        }

                        public void onItemPrimary(Video item, int position) {
                            // For the first tab, the loaded list and its paging state go to
                            // VideoCardListActivity so it can start at the tapped item and
                            // continue paging. For example, position 7 is sent together with page
                            // (the adapter's loaded count) and pageTotal.
                            if (tabIndex == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 1);
                                bundle.putInt("page", videoAdapters[0].getLoadedCount());
                                bundle.putInt("pageTotal", videoAdapters[0].getTotalCount());
                                bundle.putInt("position", position);
                                // The bundle carries the adapter's own item list cast to a
                                // Parcelable list, not a copy made here.
                                bundle.putParcelableArrayList("videos", (ArrayList<? extends Parcelable>) videoAdapters[0].getItems());
                                ActivityNavigator.getInstance().startActivity(MineShortVideoActivity.this, VideoCardListActivity.class, bundle, true);
                            } else {
                                // The other tabs open a single VideoCard with published set to
                                // false.
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("video", item);
                                bundle.putBoolean("published", false);
                                ActivityNavigator.getInstance().startActivity(MineShortVideoActivity.this, VideoCardActivity.class, bundle, true);
                            }
                        }
                    }));
                }
            }
        }, -1, 4, new ArrayList<Integer>() {
            {
                // Titles in adapter order; title i labels videoAdapters[i].
                add(R.string.mine_short_video_publish);
                add(R.string.mine_short_video_waiting);
                add(R.string.mine_short_video_failed);
            }
        }, new ArrayList<Integer>() {
            {
                add(R.string.home_search_video_empty);
                add(R.string.home_search_video_empty);
                add(R.string.home_search_video_empty);
            }
        }).setTabListener(new TabsFragment.OnTabActionListener() {
            // Selecting or editing a tab reloads page 1. The status is tabIndex + 1 for tabs 0 and
            // 1 and 0 for tab 2, so the three tabs request statuses 1, 2 and 0.
            @Override
            public void onTabSelected(int tabIndex) {
                ((MineShortVideoPresenter) getPresenter()).loadVideos(tabIndex, 1, tabIndex < 2 ? tabIndex + 1 : 0);
            }

            @Override
            public void onTabEdit(int tabIndex) {
                ((MineShortVideoPresenter) getPresenter()).loadVideos(tabIndex, 1, tabIndex < 2 ? tabIndex + 1 : 0);
            }

            // onTabDelete here requests the next page, one past the adapter's loaded count, with
            // the same status mapping; for example a loaded count of 2 asks for page 3.
            @Override
            public void onTabDelete(int tabIndex) {
                ((MineShortVideoPresenter) getPresenter()).loadVideos(tabIndex, videoAdapters[tabIndex].getLoadedCount() + 1, tabIndex < 2 ? tabIndex + 1 : 0);
            }
        });
    }

    /**
     * The first load matches selecting tab 0: page 1, status 1.
     */
    @Override
    protected void onPostCreate() {
        ((MineShortVideoPresenter) getPresenter()).loadVideos(0, 1, 1);
    }

    @Override
    public void onRightOneClick(View v) {
        // The title's right text starts the same recording flow as the empty view's button.
        recordVideo();
    }

    @Override
    public void onVideoPage(int tabIndex, int page, int status, BasePagerData<Video> pager) {
        // Page number and page total come from the response and are stored before the items are
        // added.
        videoAdapters[tabIndex].setCounts(pager.getPageno(), pager.getPagetotal());
        // Page 1 replaces the list, and later pages append at the current end.
        if (pager.getPageno() == 1) {
            videoAdapters[tabIndex].clearItems((List<Video>) null);
        }
        videoAdapters[tabIndex].loadItems(videoAdapters[tabIndex].getItemCount(), pager.getList());
        // Both branches stop the loading indicator. Only the last page, where pageno is not below
        // pagetotal, also shows the no-more text.
        if (pager.getPageno() < pager.getPagetotal()) {
            videoAdapters[tabIndex].getRecycleView().finishLoading();
        } else {
            videoAdapters[tabIndex].getRecycleView().finishLoading();
            videoAdapters[tabIndex].getRecycleView().setNoMoreText(getString(R.string.data_no_more));
        }
        // The server's recordTotal drives the empty-view action here, while onVideoChanged uses
        // the local item count after a removal.
        updateEmptyView(tabIndex, pager.getRecordTotal());
        // Padding of 4 dp left and 8 dp top is set again after every page.
        videoAdapters[tabIndex].getRecycleView().setPadding(DensityUtil.dip2px(this, 4.0F), DensityUtil.dip2px(this, 8.0F), 0, 0);
    }

    private void updateEmptyView(int tabIndex, int recordTotal) {
        // Only the first tab's empty view gets an action. With zero records its button starts
        // recording; otherwise the action is cleared by passing resource 0 and a null listener.
        if (tabIndex == 0) {
            EmptyView emptyView = (EmptyView) videoAdapters[0].getRecycleView().getEmptyView();
            if (recordTotal == 0) {
                emptyView.setActionButton(R.string.publish, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recordVideo();
                    }
                });
            } else {
                emptyView.setActionButton(0, null);
            }
        }
    }

    private void recordVideo() {
        // All four permissions are requested in one call. onGranted opens the recorder, and both
        // denial callbacks show the same settings dialog naming camera and storage.
        PermissionManager.getInstance().requestPermissions(this, new PermissionCallback() {
            @Override
            public void onGranted(boolean isAllGranted) {
                ActivityNavigator.getInstance().startActivity(MineShortVideoActivity.this, VideoRecorderActivity.class, null, true);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                DialogUtil.showPermissionSettingsDialog(getString(R.string.permission_camera_storage));
            }

            @Override
            public void onDenied(List<String> grantedPermissions, List<String> deniedForeverPermissions) {
                DialogUtil.showPermissionSettingsDialog(getString(R.string.permission_camera_storage));
            }
        }, Permission.STORAGE_READ, Permission.STORAGE_WRITE, Permission.CAMERA, Permission.RECORD_AUDIO);
    }

    @Override
    public void onVideoError(int tabIndex, int page, int status, String msg) {
        // Stops the loading indicator and keeps the current items, then shows the error message.
        videoAdapters[tabIndex].getRecycleView().finishLoading();
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    @Override
    public void onVideoChanged(int tabIndex, Video item, int position) {
        // Removes by item rather than by position, then recomputes the empty-view action from the
        // remaining count. Deleting the last video in tab 0 therefore brings back the publish
        // button.
        videoAdapters[tabIndex].removeItem(item);
        updateEmptyView(tabIndex, videoAdapters[tabIndex].getItemCount());
    }

    @Override
    public void onVideoChangedWithMessage(int tabIndex, Video item, int position, String msg) {
        // A failed removal leaves the list unchanged and only shows the message.
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    /**
     * The video event handlers update only videoAdapters[0], the tab whose items are shown in the
     * card list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(ZanEvent event) {
        videoAdapters[0].updateZan(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
        videoAdapters[0].incrementCommentCount(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(ShareEvent event) {
        videoAdapters[0].incrementShareCount(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavouriteEvent(FavouriteEvent event) {
        videoAdapters[0].updateFavourite(event, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tabs;
    }

}
