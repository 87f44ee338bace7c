/*
 * Lists the user's favourited short videos on a one-page tab host and keeps that list in step with
 * the presenter and with app-wide events. initViews builds the VideoAdapter and tab listener, and
 * onPostCreate then asks the presenter for page 1. Results come back through showVideos, which
 * replaces the items on page 1 and appends them on later pages. A delete goes through a confirm
 * dialog and the presenter, and only showVideo takes the row out of the list. Like, comment, share
 * and favourite events change the adapter in place.
 */
package com.ch.ddczj.module.mine;

import android.os.Bundle;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.base.ui.callback.ConfirmCallback;
import com.ch.ddczj.module.common.TabsFragment;
import com.ch.ddczj.module.mine.adapter.VideoAdapter;
import com.ch.ddczj.module.mine.contract.MineFavouritePresenter;
import com.ch.ddczj.module.mine.view.VideoView;
import com.ch.ddczj.module.video.VideoCardListActivity;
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

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏页面
 */
public class MineFavouriteActivity extends BasePresenterActivity implements VideoView {

    TabsFragment tabsFragment;

    /**
     * Set only inside initViews. The view callbacks and event handlers all use it, so they rely on
     * initViews having run first.
     */
    VideoAdapter adapter;

    /**
     * The other methods cast getPresenter() to MineFavouritePresenter, so this must keep returning
     * that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public MineFavouritePresenter newPresenter() {
        return new MineFavouritePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tabs;
    }

    @Override
    public void initViews() {
        setTitle(R.string.mine_favourite);
        tabsFragment = (TabsFragment) getSupportFragmentManager().findFragmentById(R.id.tabs);
        tabsFragment.setupPages(new ArrayList<PageableAdapter>() {{
            // The adapter goes into the field while it is built, because the listener methods read
            // it back through that field.
            add(adapter = new VideoAdapter(R.layout.adapter_mine_short_video_list_item, new ArrayList<>(), MineFavouriteActivity.this,
                    new VideoAdapter.OnDeleteListener() {
                        @Override
                        public void onItemClick(Video item, int position) {
                            onItemPrimary(item, position);
                        }

                        @Override
                        public void onDeleteClick(final Video video, int position) {
                            // Confirming changes nothing on screen by itself. The row goes only
                            // when the presenter calls showVideo, and a failure arrives through
                            // showVideoWithMessage as a toast.
                            DialogUtil.showDialog(getString(R.string.home_short_video),
                                    getString(R.string.mine_favourite_delete_confirm),
                                    getString(R.string.confirm),
                                    getString(R.string.cancel),
                                    true,
                                    new ConfirmCallback() {
                                        @Override
                                        public void onConfirm(boolean isConfirm) {
                                            if (isConfirm)
                                                ((MineFavouritePresenter) getPresenter()).toggleFavourite(video);
                                        }
                                    });
                        }

                        public void onItemPrimary(Video video, int position) {
                            // Passes the loaded list, the adapter's two counts and the tapped
                            // position, so the card screen opens on the same item and knows how
                            // far paging has got.
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", 2);
                            bundle.putInt("page", adapter.getLoadedCount());
                            bundle.putInt("pageTotal", adapter.getTotalCount());
                            bundle.putInt("position", position);
                            // The raw cast needs getItems to return an ArrayList at run time; any
                            // other List type throws ClassCastException.
                            bundle.putParcelableArrayList("videos", (ArrayList) adapter.getItems());
                            ActivityNavigator.getInstance().startActivity(MineFavouriteActivity.this, VideoCardListActivity.class, bundle, false);
                        }
                    }));
        }}, -1, 4, new ArrayList<Integer>() {{
            add(R.string.home_short_video);
        }}, new ArrayList<Integer>() {{
            add(R.string.home_search_video_empty);
        }}).setTabListener(new TabsFragment.OnTabActionListener() {
            @Override
            public void onTabSelected(int position) {
                // Selecting or editing the only tab (position 0) starts again from page 1, which
                // showVideos treats as a full replacement.
                if (position == 0) {
                    ((MineFavouritePresenter) getPresenter()).loadFavouritePage(1);
                }
            }

            @Override
            public void onTabEdit(int position) {
                if (position == 0) {
                    ((MineFavouritePresenter) getPresenter()).loadFavouritePage(1);
                }
            }

            @Override
            public void onTabDelete(int position) {
                if (position == 0) {
                    // Used here to fetch the next page, one past the adapter's loaded count. No
                    // request is sent once hasMore reports that nothing is left.
                    if (adapter.hasMore())
                        ((MineFavouritePresenter) getPresenter()).loadFavouritePage(adapter.getLoadedCount() + 1);
                }
            }
        });
    }

    @Override
    protected void onPostCreate() {
        ((MineFavouritePresenter) getPresenter()).loadFavouritePage(1);
    }

    @Override
    public void showVideos(int type, BasePagerData<Video> data) {
        // The server's page number and page total are stored before merging, so hasMore and the
        // counts sent to the card screen match this response.
        adapter.setCounts(data.getPageno(), data.getPagetotal());
        // Page 1 means a fresh load or a reload, so the old items are dropped before the merge;
        // later pages append.
        if (data.getPageno() == 1) adapter.setItems(null);
        adapter.mergeItems(adapter.getItems(), data.getList());
        // Both branches stop the load-more indicator, and only a page number at or past the total
        // adds the no-more footer. For example, page 3 of 3 shows the footer and page 2 of 3 does
        // not.
        if (data.getPageno() < data.getPagetotal()) {
            adapter.getRecyclerView().finishLoadMore();
        } else {
            adapter.getRecyclerView().finishLoadMore();
            adapter.getRecyclerView().showFooterText(getString(R.string.data_no_more));
        }
        adapter.getRecyclerView().setPadding(DensityUtil.dp2px(this, 4.0F), DensityUtil.dp2px(this, 8.0F), 0, 0);
    }

    @Override
    public void showVideoError(int type, String message) {
        // Stops the load-more indicator so a failed page does not leave it spinning; the current
        // items stay.
        adapter.getRecyclerView().finishLoadMore();
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void showVideo(Video video) {
        adapter.removeItem(video);
    }

    @Override
    public void showVideoWithMessage(Video video, String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZanEvent(ZanEvent event) {
        adapter.updateZan(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
        adapter.incrementCommentCount(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(ShareEvent event) {
        adapter.incrementShareCount(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavouriteEvent(FavouriteEvent event) {
        // A true result reloads from page 1 rather than editing the list in place.
        if (adapter.updateFavourite(event, true)) {
            onPostCreate();
        }
    }
}
