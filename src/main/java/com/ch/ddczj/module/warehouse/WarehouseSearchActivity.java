/*
 * Search screen for warehouse products. It shows saved search history as wrapping entries and lets
 * the user clear it after confirmation. A keyword is submitted through the keyboard's search
 * action, a hardware Enter, or a tap on a history entry. The presenter loads, saves and clears
 * history and reports back through `showHistory`, `addHistory` or `clearHistoryList`. Each of
 * those replaces the adapter's items and then switches between the empty view and the history
 * panel. Every successful submission opens `WarehouseProductActivity` with the keyword.
 */
package com.ch.ddczj.module.warehouse;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.callback.ConfirmCallback;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.module.warehouse.adapter.SearchHistoryAdapter;
import com.ch.ddczj.module.warehouse.bean.SearchHistory;
import com.ch.ddczj.module.warehouse.contract.SearchHistoryView;
import com.ch.ddczj.module.warehouse.presenter.WarehouseSearchPresenter;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.UserInputUtil;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class WarehouseSearchActivity extends BasePresenterActivity<WarehouseSearchPresenter>
        implements View.OnClickListener, SearchHistoryView {

    @BindView(R.id.v_error)
    ErrorView mErrorView;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.sv_history)
    View mHistoryView;

    @BindView(R.id.rv_history)
    RecyclerView mRvHistory;
    /**
     * Created in `initViews` and read by every history callback and by `search`, so it must exist
     * before any of them run.
     */
    SearchHistoryAdapter historyAdapter;

    @Override
    public WarehouseSearchPresenter createPresenter() {
        return new WarehouseSearchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_warehouse_search;
    }

    @Override
    public void initViews() {
        // 空布局
        mErrorView.setEmptyIcon(R.mipmap.ic_warehouse_empty);
        mErrorView.setEmptyString(R.string.new_settle_product_empty);
        // 搜索历史
        FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(this);
        // Flexbox lets history entries of different widths flow left to right and wrap onto new
        // rows, rather than stacking in one column.
        mRvHistory.setLayoutManager(flexLayoutManager);
        // Starts with an empty list. Tapping an entry opens results for its name directly, without
        // touching the search box or re-saving history.
        historyAdapter = new SearchHistoryAdapter(this,
                R.layout.adapter_warehouse_search_history_item, new ArrayList<>(),
                new BaseRecyclerAdapter.OnItemClickListener<SearchHistory>() {
                    @Override
                    public void onItemClick(SearchHistory item, int itemPosition) {
                        openResults(item.getName());
                    }
                });
        mRvHistory.setAdapter(historyAdapter);
        // 搜索框
        mEtSearch.requestFocus();
        // Returns true for every action, so the IME action is always consumed, but only the search
        // action runs a search.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return true;
            }
        });
        // Reacts only to `ACTION_DOWN`, so one Enter press (down plus up) searches once. Returning
        // false lets the EditText still handle the key itself.
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search();
                }
                return false;
            }
        });
    }

    @Override
    protected void onPostCreate() {
        // Results arrive in showHistory, which needs historyAdapter from initViews.
        getPresenter().loadHistory();
    }

    @Override
    @OnClick({R.id.tv_cancel, R.id.iv_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Clearing runs only when the dialog reports a confirmation; cancelling leaves
                // history untouched.
                DialogUtil.showDialog(R.string.clear, R.string.home_search_video_history_clear, R.string.confirm, R.string.cancel, true, new ConfirmCallback() {
                    @Override
                    public void onConfirm(boolean isConfirm) {
                        if (isConfirm) {
                            getPresenter().clearHistory();
                        }
                    }
                });
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void showHistory(List<SearchHistory> results) {
        // Both this and `addHistory` replace the whole list rather than appending, then
        // re-evaluate which view is visible.
        historyAdapter.setItems(results);
        updateEmptyState();
    }

    @Override
    public void addHistory(List<SearchHistory> results) {
        historyAdapter.setItems(results);
        updateEmptyState();
    }

    @Override
    public void clearHistoryList() {
        // Passes null instead of an empty list; `updateEmptyState` then decides visibility from
        // `getDataSize`.
        historyAdapter.setItems(null);
        updateEmptyState();
    }

    /**
     * Exactly one of the two views is visible: the empty view when the adapter holds no entries,
     * the history panel otherwise.
     */
    private void updateEmptyState() {
        if (historyAdapter.getDataSize() == 0) {
            mErrorView.setVisibility(View.VISIBLE);
            mHistoryView.setVisibility(View.GONE);
        } else {
            mErrorView.setVisibility(View.GONE);
            mHistoryView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 搜索
     */
    private void search() {
        // Trimming means whitespace-only input such as "   " counts as empty. It shows the error
        // toast and returns before saving or navigating.
        String keyword = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.input_empty);
            return;
        }
        UserInputUtil.hideKeyboard(mEtSearch);
        // Writes the trimmed text back so " bolt " displays as "bolt". The cursor is then moved to
        // the end.
        mEtSearch.setText(keyword);
        mEtSearch.setSelection(mEtSearch.getText().length());
        // An exact, case-sensitive name match reuses the existing entry: its time is set to now
        // and the same object is saved, so no duplicate is created. For example, searching "bolt"
        // twice leaves one "bolt" entry carrying the latest time. Without a match, a new entry is
        // created below.
        if (historyAdapter.getDataSize() > 0) {
            List<SearchHistory> list = historyAdapter.getItems();
            for (SearchHistory bean : list) {
                if (bean.getName().equals(keyword)) {
                    bean.setTime(System.currentTimeMillis());
                    getPresenter().saveHistory(bean);
                    openResults(keyword);
                    return;
                }
            }
        }
        // Reached when history is empty or no entry has this exact name.
        SearchHistory bean = new SearchHistory(keyword, System.currentTimeMillis());
        getPresenter().saveHistory(bean);
        openResults(keyword);
    }

    /**
     * 打开搜索结果页
     */
    private void openResults(String keyword) {
        // The results screen receives the keyword in the bundle under "key". Both typed searches
        // and history taps go through here.
        Bundle bundle = new Bundle();
        bundle.putString("key", keyword);
        ActivityNavigator.getInstance().startActivity(this, WarehouseProductActivity.class, bundle, false);
    }
}
