/*
 * Lists the music of one category, taken from the "category" extra, page by page, and lets the
 * user play, favourite or pick a track. Paging goes through the CommonPagerRecyclerView listener
 * into MusicCategoryPresenter.loadMusicPage, whose results return as showMusicPage or
 * showMusicError. The adapter's state flag is set before each load and cleared in those callbacks.
 * Favouring a row updates it and posts a MusicFavouriteEvent. Picking a track ends the screen with
 * the track in the "music" extra, and playback follows resume and pause.
 */
package com.ch.ddczj.module.audio;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.CommonPagerRecyclerView;
import com.ch.ddczj.module.audio.adapter.MusicAdapter;
import com.ch.ddczj.module.audio.bean.Music;
import com.ch.ddczj.module.audio.bean.MusicCategory;
import com.ch.ddczj.module.audio.presenter.MusicCategoryPresenter;
import com.ch.ddczj.module.audio.view.MusicPagerView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * @描述:音乐类别列表页
 */
public class MusicCategoryActivity extends BasePresenterActivity implements MusicPagerView {

    /**
     * Both views are assigned by MusicCategoryActivity_ViewBinding from the layout ids crv_data
     * and sl_refresh.
     */
    @BindView(R.id.crv_data)
    CommonPagerRecyclerView mRvMusic;
    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Single list adapter, created in initViews; paging and error callbacks all read and update
     * it.
     */
    MusicAdapter adapter;
    /**
     * Required: initViews and every page load read its name and tid without a null check.
     */
    MusicCategory category;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public MusicCategoryPresenter newPresenter() {
        return new MusicCategoryPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list2;
    }

    @Override
    public void initViews() {
        // MusicListActivity puts the tapped MusicCategory under this key as a Serializable.
        category = (MusicCategory) getIntent().getSerializableExtra("category");
        setTitleTextWithIcon(R.mipmap.ic_close_dark, category.getName());
        // Vertical list with an empty state; the adapter is assigned inside the chain so the
        // listeners below can use it.
        mRvMusic.withLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                .withEmptyImage(R.mipmap.ic_music_empty)
                .withEmptyText(R.string.music_empty)
                .withAdapter(adapter = new MusicAdapter(this, R.layout.adapter_music_list_item, new ArrayList<Music>(), new MusicAdapter.MusicItemListener<Music>() {
                    // The first argument is the listener's own position field, which this
                    // anonymous listener does not assign; showMusicAt on this screen ignores the
                    // list type anyway.
                    @Override
                    public void onItemFavourite(int position, Music data, boolean favoured) {
                        ((MusicCategoryPresenter) getPresenter()).toggleFavorite(this.position, position, data, favoured);
                    }

                    @Override
                    public void onItemUse(int position, Music data) {
                        ((MusicCategoryPresenter) getPresenter()).playMusic(data);
                    }

                    @Override
                    public void onItemClick(Music data, int position) {
                        ((MusicCategoryPresenter) getPresenter()).toggleMusic(data);
                    }
                }, true)).withPagerListener(new CommonPagerRecyclerView.OnPagerListener() {
            @Override
            public void onStateChanged(boolean isRefresh) {
            }

            // A refresh always asks for page 1, and showMusicPage then replaces the old rows.
            @Override
            public void onRefresh() {
                adapter.setStateFlag(true);
                ((MusicCategoryPresenter) getPresenter()).loadMusicPage(category.getTid(), 1);
            }

            @Override
            public void onPageSelected(int currPage) {
            }

            // Asks for the page after the adapter's loaded count, e.g. a count of 2 requests page
            // 3; nothing is loaded once hasMore is false.
            @Override
            public void onLoadMore(int count) {
                if (adapter.hasMore()) {
                    adapter.setStateFlag(true);
                    ((MusicCategoryPresenter) getPresenter()).loadMusicPage(category.getTid(), adapter.getLoadedCount() + 1);
                }
            }
        });
        // The swipe gesture is turned off, so reloads come only through the pager listener.
        mSwipeRefreshLayout.setEnabled(false);
    }


    /**
     * Playback is resumed here and paused in onPause, keeping it tied to the screen being in
     * front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((MusicCategoryPresenter) getPresenter()).resumeMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((MusicCategoryPresenter) getPresenter()).pauseMusic();
    }

    @Override
    protected void onPostCreate() {
        // Marks loading and fetches page 1 once setup in initViews has finished.
        adapter.setStateFlag(true);
        ((MusicCategoryPresenter) getPresenter()).loadMusicPage(category.getTid(), 1);
    }

    /**
     * Redraws the changed row; the posted event lets MusicListActivity copy the new favourite
     * state into its hot and favourite lists.
     */
    @Override
    public void showMusicAt(int listType, int position, Music data) {
        adapter.replaceItem(position, data);
        // 给MusicList更性收藏信息
        EventBus.getDefault().post(new MusicFavouriteEvent(data));
    }

    @Override
    public void showMusicSource(int listType, int position, Music data, String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    /**
     * Returns the picked track with RESULT_OK; MusicListActivity forwards it to its own caller.
     */
    @Override
    public void showMusicDetail(Music musicInfo) {
        setResult(RESULT_OK, getIntent().putExtra("music", (android.os.Parcelable) musicInfo));
        finish();
    }

    @Override
    public void showMusicDetailWithTag(Music musicInfo, String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    /**
     * Play and stop only redraw the whole list.
     */
    @Override
    public void playMusic(Music data) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stopMusic(Music data) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void playMusicFrom(Music data, String msg) {
        adapter.notifyDataSetChanged();
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    /**
     * Records the page counts first so hasMore and getLoadedCount reflect this page before the
     * next load-more.
     */
    @Override
    public void showMusicPage(int listType, int currentPage, BasePagerData<Music> musicList) {
        adapter.setCounts(musicList.getPageno(), musicList.getPagetotal());
        // Page 1 clears existing rows so a refresh replaces, not appends.
        if (currentPage == 1) {
            if (adapter.getDataSize() > 0) adapter.setItems(null);
        }
        // Appends after the current rows: with 10 rows shown, page 2's items are inserted from
        // index 10.
        adapter.insertItems(adapter.getDataSize(), musicList.getList());
        adapter.setStateFlag(false);
        if (mRvMusic.getVisibility() == View.GONE) mRvMusic.setVisibility(View.VISIBLE);
    }

    /**
     * A failed first page shows the error in the list's empty area; a failed later page only
     * toasts and keeps the rows already loaded.
     */
    @Override
    public void showMusicError(int listType, int currentPage, String msg) {
        if (currentPage == 1) {
            mRvMusic.showError(msg);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
        }
        adapter.setStateFlag(false);
        if (mRvMusic.getVisibility() == View.GONE) mRvMusic.setVisibility(View.VISIBLE);
    }
}
