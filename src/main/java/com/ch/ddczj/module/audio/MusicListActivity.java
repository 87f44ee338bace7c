/*
 * Music picker with a horizontal category strip, a hot tab and a favourites tab, and a search bar
 * that opens the search screen. onPostCreate loads category page 1; its success loads hot page 1,
 * and the favourites tab loads the first time it is selected. Each adapter's state flag is set
 * before a load and cleared by the matching show callback. Favourite changes are mirrored between
 * the hot and favourite lists and from MusicCategoryActivity through MusicFavouriteEvent. A track
 * picked in the category or search screen comes back through onActivityResult and is forwarded to
 * this screen's caller.
 */
package com.ch.ddczj.module.audio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnTouch;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.widget.CommonPagerRecyclerView;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.module.audio.adapter.MusicAdapter;
import com.ch.ddczj.module.audio.adapter.MusicCategoryAdapter;
import com.ch.ddczj.module.audio.bean.Music;
import com.ch.ddczj.module.audio.bean.MusicCategory;
import com.ch.ddczj.module.audio.presenter.MusicListPresenter;
import com.ch.ddczj.module.audio.view.MusicCategoryView;
import com.ch.ddczj.module.common.TabsFragment;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述:音乐列表(可供搜索)
 */
public class MusicListActivity extends BasePresenterActivity implements MusicCategoryView {

    /**
     * Request code for the category screen; the search screen uses the literal 1, and
     * onActivityResult treats both the same way.
     */
    static final int REQUEST_CATEGORY = 33;
    static final int FIRST_PAGE = 1;
    @BindView(R.id.ll_content)
    View mContentView;
    @BindView(R.id.v_error)
    ErrorView mErrorView;
    @BindView(R.id.et_search)
    EditText mSearchBar;
    @BindView(R.id.rv_category)
    CommonPagerRecyclerView mRvCategory;

    TabsFragment tabsFragment;
    /**
     * Tab 0 and tab 1 adapters; the tab indexes in the switches, setChildText and showMusicAt all
     * follow this order.
     */
    MusicAdapter hotAdapter, favouriteAdapter;
    /**
     * Adapter for the horizontal category strip; its page counts drive category load-more.
     */
    MusicCategoryAdapter categoryAdapter;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public MusicListPresenter newPresenter() {
        return new MusicListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_music_list;
    }

    @Override
    public void initViews() {
        setTitleIconAndText(R.mipmap.ic_close_dark, R.string.music_choose);
        tabsFragment = (TabsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_music);
        // Sets up the hot tab and the my-favourites tab; each list passed in holds the tabs'
        // titles, empty texts, empty images and colours.
        tabsFragment.setTabHeight(44.0F).setBackgroundRes(R.color.windowBackground).setupRecyclerPages(
                new ArrayList<BaseRecyclerAdapter>() {{
                    // The listener's 0 is handed to toggleFavorite as the list type, matching list
                    // type 0 in showMusicAt.
                    add(hotAdapter = new MusicAdapter(getApplicationContext(), R.layout.adapter_music_list_item, new ArrayList<Music>(), new TabMusicItemListener(0), false));
                    // Tab 1 is favourites; its listener's 1 reaches showMusicAt as list type 1,
                    // which removes rows that are no longer favoured.
                    add(favouriteAdapter = new MusicAdapter(getApplicationContext(), R.layout.adapter_music_list_item, new ArrayList<Music>(), new TabMusicItemListener(1), false));
                }},
                1,
                1,
                new ArrayList<Integer>() {{
                    // Each list is matched to the tabs by index, in the same hot-then-favourites
                    // order as the adapters.
                    add(R.string.music_hot);
                    add(R.string.music_favourite);
                }},
                new ArrayList<Integer>() {{
                    add(R.string.music_empty);
                    add(R.string.music_empty);
                }},
                new ArrayList<Integer>() {{
                    add(R.mipmap.ic_music_empty);
                    add(R.mipmap.ic_music_empty);
                }},
                new ArrayList<Integer>() {{
                    add(R.color.color_aaaaaa);
                    add(R.color.color_aaaaaa);
                }}).setTabListener(new TabsFragment.OnTabActionListener() {
            @Override
            public void onTabSelected(int index) {
                // Both selecting and editing a tab load that tab only if it is still empty.
                MusicListActivity.this.onTabSelected(index);
            }

            @Override
            public void onTabEdit(int currentTab) {
                MusicListActivity.this.onTabSelected(currentTab);
            }

            // Loads the current tab's next page while its adapter reports more, e.g. a loaded
            // count of 1 asks for page 2; the state flag set here is cleared by the matching page
            // or error callback.
            @Override
            public void onTabDelete(int currentTab) {
                switch (currentTab) {
                    case 0:
                        if (hotAdapter.hasMore()) {
                            hotAdapter.setStateFlag(true);
                            ((MusicListPresenter) getPresenter()).loadHotMusic(hotAdapter.getLoadedCount() + 1);
                        }
                        break;
                    case 1:
                        if (favouriteAdapter.hasMore()) {
                            favouriteAdapter.setStateFlag(true);
                            ((MusicListPresenter) getPresenter()).loadMyMusic(favouriteAdapter.getLoadedCount() + 1);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The category strip scrolls horizontally with no dividers.
        mRvCategory.withLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
                .withDividerHeight(0)
                .withEmptyImage(R.mipmap.ic_music_empty)
                .withEmptyText(R.string.music_empty)
                .withAdapter(categoryAdapter = new MusicCategoryAdapter(this, R.layout.adapter_music_category_list_item, new ArrayList<MusicCategory>(), new BaseRecyclerAdapter.OnItemClickListener<MusicCategory>() {
                    @Override
                    public void onItemClick(MusicCategory data, int position) {
                        // MusicCategoryActivity reads this Serializable under the same "category"
                        // key in initViews.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("category", data);
                        ActivityNavigator.getInstance().startActivityForResult(MusicListActivity.this,
                                MusicCategoryActivity.class, bundle, REQUEST_CATEGORY, true);
                    }
                })).withPagerListener(new CommonPagerRecyclerView.OnPagerListener() {
            @Override
            public void onStateChanged(boolean isRefresh) {
            }

            // Reloading categories from page 1 also reloads hot music page 1 through
            // showCategoryPage.
            @Override
            public void onRefresh() {
                categoryAdapter.setStateFlag(true);
                ((MusicListPresenter) getPresenter()).loadCategories(FIRST_PAGE);
            }

            @Override
            public void onPageSelected(int currPage) {
            }

            @Override
            public void onLoadMore(int count) {
                // Next category page is the loaded count plus one, and no request is made once
                // hasMore is false.
                if (categoryAdapter.hasMore()) {
                    categoryAdapter.setStateFlag(true);
                    ((MusicListPresenter) getPresenter()).loadCategories(categoryAdapter.getLoadedCount() + 1);
                }
            }
        });
        // The search bar cannot take focus or show a keyboard; touching it opens the search screen
        // instead.
        mSearchBar.setFocusable(false);
        mSearchBar.setFocusableInTouchMode(false);
        mSearchBar.setHint(R.string.music_search_hint);
    }

    /**
     * Starts the whole load chain; the error view's retry calls this again.
     */
    @Override
    protected void onPostCreate() {
        categoryAdapter.setStateFlag(true);
        ((MusicListPresenter) getPresenter()).loadCategories(FIRST_PAGE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((MusicListPresenter) getPresenter()).resumeMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((MusicListPresenter) getPresenter()).pauseMusic();
    }

    /**
     * Only ACTION_DOWN opens the search screen with request code 1 and consumes the touch; other
     * actions return false.
     */
    @OnTouch(R.id.et_search)
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.et_search:
                if (MotionEvent.ACTION_DOWN == event.getAction()) {
                    ActivityNavigator.getInstance().startActivityForResult(this,
                            MusicSearchActivity.class, null, 1, true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Loads page 1 only when the tab has nothing loaded, so switching back to a filled tab does
     * not fetch again.
     */
    private void onTabSelected(int index) {
        switch (index) {
            case 0:
                if (hotAdapter.getLoadedCount() == 0) ((MusicListPresenter) getPresenter()).loadHotMusic(FIRST_PAGE);
                break;
            case 1:
                if (favouriteAdapter.getLoadedCount() == 0) ((MusicListPresenter) getPresenter()).loadMyMusic(FIRST_PAGE);
                break;
            default:
                break;
        }
    }

    /**
     * position holds the tab index and is passed to toggleFavorite ahead of the row position.
     */
    private final class TabMusicItemListener extends MusicAdapter.MusicItemListener<Music> {
        public TabMusicItemListener(int position) {
            this.position = position;
        }

        @Override
        public void onItemFavourite(int position, Music data, boolean favoured) {
            ((MusicListPresenter) getPresenter()).toggleFavorite(this.position, position, data, favoured);
        }

        @Override
        public void onItemUse(int position, Music data) {
            ((MusicListPresenter) getPresenter()).playMusic(data);
        }

        @Override
        public void onItemClick(Music data, int position) {
            ((MusicListPresenter) getPresenter()).toggleMusic(data);
        }
    }

    /**
     * Records the counts first, then on page 1 clears the old categories and starts hot music page
     * 1, so the hot tab's first load waits for categories to succeed.
     */
    @Override
    public void showCategoryPage(int currentPage, BasePagerData<MusicCategory> musicCategories) {
        categoryAdapter.setCounts(musicCategories.getPageno(), musicCategories.getPagetotal());
        if (currentPage == FIRST_PAGE) {
            if (categoryAdapter.getDataSize() > 0) categoryAdapter.setItems(null);
            hotAdapter.setStateFlag(true);
            ((MusicListPresenter) getPresenter()).loadHotMusic(FIRST_PAGE);
        }
        // Appends at the end, e.g. with 5 categories shown, page 2's items start at index 5.
        categoryAdapter.insertItems(categoryAdapter.getDataSize(), musicCategories.getList());
        // Any earlier first-page error is hidden and the content shown again.
        if (mErrorView.getVisibility() == View.VISIBLE) mErrorView.setVisibility(View.GONE);
        if (mContentView.getVisibility() == View.GONE) mContentView.setVisibility(View.VISIBLE);
        categoryAdapter.setStateFlag(false);
    }

    /**
     * A first-page failure swaps the content for a full-screen error whose action reruns
     * onPostCreate; later pages only toast.
     */
    @Override
    public void showCategoryError(int currentPage, String msg) {
        if (currentPage == FIRST_PAGE) {
            mErrorView.setMessage(msg);
            mErrorView.setOnActionClickListener(new ErrorView.OnActionClickListener() {
                @Override
                public void onActionClick() {
                    onPostCreate();
                }
            });
            mErrorView.setVisibility(View.VISIBLE);
            if (mContentView.getVisibility() == View.VISIBLE) mContentView.setVisibility(View.GONE);
        } else {
            ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
        }
        categoryAdapter.setStateFlag(false);
    }

    /**
     * Page 1 replaces the hot rows; later pages append after the last row.
     */
    @Override
    public void showHotMusicPage(int currentPage, BasePagerData<Music> musicList) {
        hotAdapter.setCounts(musicList.getPageno(), musicList.getPagetotal());
        if (currentPage == FIRST_PAGE) {
            if (hotAdapter.getDataSize() > 0) hotAdapter.setItems(null);
        }
        hotAdapter.insertItems(hotAdapter.getDataSize(), musicList.getList());
        hotAdapter.setStateFlag(false);
    }

    /**
     * A failed first page puts the message into tab 0's empty view; later pages toast and keep
     * existing rows.
     */
    @Override
    public void showHotMusicError(int currentPage, String msg) {
        if (currentPage == FIRST_PAGE) {
            tabsFragment.setChildText(0, msg);
            hotAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
        }
        hotAdapter.setStateFlag(false);
    }

    /**
     * Same page handling as the hot tab, applied to the favourites adapter.
     */
    @Override
    public void showMyMusicPage(int currentPage, BasePagerData<Music> musicList) {
        favouriteAdapter.setCounts(musicList.getPageno(), musicList.getPagetotal());
        if (currentPage == FIRST_PAGE) {
            if (favouriteAdapter.getDataSize() > 0) favouriteAdapter.setItems(null);
        }
        favouriteAdapter.insertItems(favouriteAdapter.getDataSize(), musicList.getList());
        favouriteAdapter.setStateFlag(false);
    }

    /**
     * A failed first page shows the message in tab 1's empty view.
     */
    @Override
    public void showMyMusicError(int currentPage, String msg) {
        if (currentPage == FIRST_PAGE) {
            tabsFragment.setChildText(1, msg);
            favouriteAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
        }
        favouriteAdapter.setStateFlag(false);
    }

    /**
     * listType 0 is the hot tab and 1 the favourites tab, as set by the TabMusicItemListener
     * instances.
     */
    @Override
    public void showMusicAt(int listType, int position, Music data) {
        if (listType == 0) {
            hotAdapter.replaceItem(position, data);
            // 收藏列表未创建时无需同步
            if (favouriteAdapter == null) {
                return;
            }
            // A favour of 1 puts the track at the top of favourites; any other value removes the
            // first row with the same mid, and nothing if none matches.
            if (data.getFavor() == 1) {
                favouriteAdapter.insertItem(0, data);
            } else {
                for (int i = 0; i < favouriteAdapter.getDataSize(); i++) {
                    if (((Music) favouriteAdapter.getItems().get(i)).getMid() == data.getMid()) {
                        favouriteAdapter.removeItem(i);
                        break;
                    }
                }
            }
        } else if (listType == 1 && data.getFavor() == 0) {
            // Removes the favourites row, clears the favour on the matching hot row, and stops
            // playback if the track was playing.
            favouriteAdapter.removeItem(position);
            for (int i = 0; i < hotAdapter.getDataSize(); i++) {
                if (((Music) hotAdapter.getItems().get(i)).getMid() == data.getMid()) {
                    Music music = (Music) hotAdapter.getItems().get(i);
                    music.setFavor(0);
                    hotAdapter.replaceItem(i, music);
                    break;
                }
            }
            if (data.isPlaying()) ((MusicListPresenter) getPresenter()).toggleMusic(data);
        }
    }

    @Override
    public void showMusicSource(int listType, int position, Music data, String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    /**
     * Play, stop and the play failure all sync the playing flag into the hot list only.
     */
    @Override
    public void playMusic(Music data) {
        updateMusicPlaying(data);
    }

    @Override
    public void stopMusic(Music data) {
        updateMusicPlaying(data);
    }

    @Override
    public void playMusicFrom(Music data, String msg) {
        updateMusicPlaying(data);
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    @Override
    public void showMusicDetail(Music musicInfo) {
        setResult(RESULT_OK, getIntent().putExtra("music", (android.os.Parcelable) musicInfo));
        finish();
    }

    @Override
    public void showMusicDetailWithTag(Music musicInfo, String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    // 更新音乐状态
    private void updateMusicPlaying(Music music) {
        // The first hot row with the same mid takes the new playing flag and is redrawn; a track
        // not in the hot list changes nothing.
        for (int i = 0; i < hotAdapter.getDataSize(); i++) {
            if (((Music) hotAdapter.getItems().get(i)).getMid() == music.getMid()) {
                Music data = (Music) hotAdapter.getItems().get(i);
                data.setPlaying(music.isPlaying());
                hotAdapter.replaceItem(i, data);
                break;
            }
        }
    }

    /**
     * Results from search (code 1) and category (REQUEST_CATEGORY) are forwarded unchanged under
     * "music", and this screen finishes; a cancelled result or null data leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
            case REQUEST_CATEGORY:
                if (RESULT_OK == resultCode && data != null) {
                    setResult(RESULT_OK, getIntent().putExtra("music", (android.os.Parcelable) data.getParcelableExtra("music")));
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the event posted by MusicCategoryActivity.showMusicAt on the main thread, copying
     * the favour into the matching hot row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicFavouriteEvent(MusicFavouriteEvent event) {
        Music music = event.getMusic();
        for (int i = 0; i < hotAdapter.getDataSize(); i++) {
            if (((Music) hotAdapter.getItems().get(i)).getMid() == music.getMid()) {
                Music data = (Music) hotAdapter.getItems().get(i);
                data.setFavor(music.getFavor());
                hotAdapter.replaceItem(i, data);
                break;
            }
        }
        // 收藏列表未创建时无需同步
        if (favouriteAdapter == null) {
            return;
        }
        // Mirrors the change into favourites the same way as showMusicAt for list type 0: a favour
        // of 1 inserts at the top, and otherwise the first row with the same mid is removed.
        if (music.getFavor() == 1) {
            favouriteAdapter.insertItem(0, music);
        } else {
            for (int i = 0; i < favouriteAdapter.getDataSize(); i++) {
                if (((Music) favouriteAdapter.getItems().get(i)).getMid() == music.getMid()) {
                    favouriteAdapter.removeItem(i);
                    break;
                }
            }
        }
    }
}
