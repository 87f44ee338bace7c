/*
 * Lets the user search music by keyword and shows the results as a paged list, with favourite, use
 * and play actions on each item. A search starts from the keyboard's search action or the Enter
 * key, trims the text, and asks the presenter for page 1. The pager's refresh and load-more
 * callbacks request further pages with the same stored keyword. The presenter answers through the
 * MusicSearchView callbacks, which fill or reset the adapter and clear its state flag. Playback is
 * resumed and paused with the activity, and a chosen item is returned to the caller as the result.
 */
package com.ch.ddczj.module.audio;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.CommonPagerRecyclerView;
import com.ch.ddczj.module.audio.adapter.MusicAdapter;
import com.ch.ddczj.module.audio.bean.Music;
import com.ch.ddczj.module.audio.presenter.MusicSearchPresenter;
import com.ch.ddczj.module.audio.view.MusicSearchView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.UserInputUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Music info search activity.
 */
public class MusicSearchActivity extends BasePresenterActivity implements MusicSearchView {

    /**
     * Filled in by the generated binding before initViews runs.
     */
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.rv_search)
    CommonPagerRecyclerView mRvMusic;

    /**
     * Holds the last keyword that passed the empty check; refresh and load-more reuse it, so it
     * stays null until the first search.
     */
    String keyword;
    MusicAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public BasePresenter createPresenter() {
        // The base class gets its presenter here; each later call site casts getPresenter() back
        // to MusicSearchPresenter.
        return createMusicPresenter();
    }

    public MusicSearchPresenter createMusicPresenter() {
        return new MusicSearchPresenter();
    }

    @Override
    public void initViews() {
        mEtSearch.setHint(R.string.music_search_hint);
        mEtSearch.requestFocus();
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning true for every action, including actions other than search, marks the
                // editor action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                }
                return true;
            }
        });

        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-down of Enter searches, so one press does not trigger two searches;
                // returning false lets the key event go on to other handling.
                if (KeyEvent.KEYCODE_ENTER == i && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    doSearch();
                }
                return false;
            }
        });

        // While the list has no items it shows the empty image and text; the trailing true given
        // to MusicAdapter turns on the header for the first row.
        mRvMusic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                .setEmptyImage(R.mipmap.ic_music_empty)
                .setEmptyText(R.string.music_empty)
                .setEmptyTextColor(R.color.color_aaaaaa)
                .setAdapter(adapter = new MusicAdapter(this, R.layout.adapter_music_list_item,
                        new ArrayList<Music>(), new MusicAdapter.MusicItemListener<Music>() {
                    // this.position is the listener's own field from MusicItemListener, not the
                    // row position, and it is passed to the presenter together with the clicked
                    // position.
                    @Override
                    public void onItemFavourite(int position, Music item, boolean add) {
                        ((MusicSearchPresenter) getPresenter()).toggleFavorite(this.position, position, item, add);
                    }

                    @Override
                    public void onItemUse(int position, Music item) {
                        ((MusicSearchPresenter) getPresenter()).playMusic(item);
                    }

                    @Override
                    public void onItemClick(Music item, int position) {
                        ((MusicSearchPresenter) getPresenter()).toggleMusic(item);
                    }
                }, true))
                .setPagerListener(new CommonPagerRecyclerView.OnPagerListener() {
                    @Override
                    public void onRefresh() {
                        // Refresh starts again at page 1 with the stored keyword; the state flag
                        // is set before each request and cleared in both the result and the error
                        // callbacks.
                        adapter.setStateFlag(true);
                        ((MusicSearchPresenter) getPresenter()).search(keyword, 1);
                    }

                    @Override
                    public void onStateChanged(boolean isLoading) {

                    }

                    @Override
                    public void onLoadMore(int position) {
                        // Load-more asks for the loaded count plus one, so a count of 2 requests
                        // page 3; nothing is requested when the adapter reports no more pages.
                        if (adapter.hasMore()) {
                            adapter.setStateFlag(true);
                            ((MusicSearchPresenter) getPresenter()).search(keyword, adapter.getLoadedCount() + 1);
                        }
                    }

                    @Override
                    public void onPageSelected(int currentPosition) {

                    }
                });

    }

    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Playback follows the activity lifecycle: the presenter resumes music here and pauses it
        // in onPause.
        super.onResume();
        ((MusicSearchPresenter) getPresenter()).resumeMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((MusicSearchPresenter) getPresenter()).pauseMusic();
    }

    private void doSearch() {
        // Empty or whitespace-only text is rejected with a toast and leaves the previous keyword
        // unchanged.
        String k = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(k)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.music_search_error);
            return;
        }

        keyword = k;

        UserInputUtil.hideKeyboard(mEtSearch);

        // A new search always asks for page 1, which makes showSearchResult clear the old items.
        adapter.setStateFlag(true);
        ((MusicSearchPresenter) getPresenter()).search(keyword, 1);
    }

    @Override
    public void showSearchResult(String k, int index, BasePagerData<Music> result) {
        // The page number and page total are recorded before this page's items are inserted.
        adapter.setCounts(result.getPageno(), result.getPagetotal());
        if (index == 1) {
            // Page 1 replaces the list: any old items are cleared, so the append below inserts at
            // position 0.
            if (adapter.getDataSize() > 0) {
                adapter.setItems(null);
            }
        }

        adapter.insertItems(adapter.getDataSize(), result.getList());

        adapter.setStateFlag(false);

        // Whichever answer arrives, result or error, a hidden list is made visible.
        if (mRvMusic.getVisibility() == View.GONE) {
            mRvMusic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSearchError(String k, int index, String error) {
        // A failure on page 1 shows the error inside the list; a failure on a later page keeps the
        // loaded items and only shows a toast.
        if (index == 1) {
            mRvMusic.showError(error);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(ToastUtil.Result.ERROR, error);
        }

        adapter.setStateFlag(false);

        if (mRvMusic.getVisibility() == View.GONE) {
            mRvMusic.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void showMusicAt(int categoryIndex, int listIndex, Music music) {
        // The updated item replaces the row at listIndex and is posted on the EventBus as a
        // MusicFavouriteEvent for other subscribers.
        adapter.replaceItem(listIndex, music);
        EventBus.getDefault().post(new MusicFavouriteEvent(music));
    }

    @Override
    public void showMusicSource(int categoryIndex, int listIndex, Music music, String error) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }


    @Override
    public void playMusic(Music music) {
        // Rebinding every row refreshes each item's play icon from isPlaying.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stopMusic(Music music) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void playMusicFrom(Music music, String error) {
        adapter.notifyDataSetChanged();
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }

    @Override
    public void showMusicDetail(Music music) {
        // The chosen music is added to the launching intent as a Parcelable extra named "music"
        // and returned with RESULT_OK before the screen closes.
        setResult(RESULT_OK, getIntent().putExtra("music", (android.os.Parcelable) music));
        finish();
    }

    @Override
    public void showMusicDetailWithTag(Music music, String error) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }
}
