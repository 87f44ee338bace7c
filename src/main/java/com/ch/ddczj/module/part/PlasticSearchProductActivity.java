/*
 * Searches part products within the category passed as "cid" and shows saved search history until
 * a search brings results. History load, save and clear go through PlasticSearchPresenter, which
 * answers with showHistory, onHistoryAdded or clearHistory. Each of these sets which of the error
 * view, history panel and result list is shown. search() starts each query at page 1, and
 * showProducts replaces the list on page 1 and appends on later pages.
 */
package com.ch.ddczj.module.part;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.presenter.BasePresenter;
import com.ch.ddczj.base.ui.BaseActivity;
import com.ch.ddczj.base.ui.widget.ErrorView;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.part.adapter.PlasticSearchProductAdapter;
import com.ch.ddczj.module.part.presenter.PlasticSearchPresenter;
import com.ch.ddczj.module.part.bean.PartProductBean;
import com.ch.ddczj.module.part.view.PlasticSearchView;
import com.ch.ddczj.module.warehouse.adapter.SearchHistoryAdapter;
import com.ch.ddczj.module.warehouse.bean.SearchHistory;
import com.ch.ddczj.module.warehouse.view.SearchHistoryView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.DialogUtil;
import com.ch.ddczj.utils.DimenUtil;
import com.ch.ddczj.utils.ToastUtil;
import com.ch.ddczj.utils.UserInputUtil;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PlasticSearchProductActivity extends BaseActivity implements PlasticSearchView,
		SearchHistoryView {

	@BindView(R.id.et_search)
	EditText mEtSearch;
	@BindView(R.id.sv_history)
	View mHistoryView;
	@BindView(R.id.rv_history)
	RecyclerView mRvHistory;
	@BindView(R.id.v_error)
	ErrorView mErrorView;
	@BindView(R.id.xrv_list)
	XRecycleView mXrvData;
	/**
	 * Read from the "cid" extra in initView; it is 0 when the caller omits it.
	 */
	Long categoryId;
	/**
	 * Last trimmed keyword submitted; set only by search().
	 */
	String keyword;
	SearchHistoryAdapter historyAdapter;
	PlasticSearchProductAdapter productAdapter;

	@Override
	public BasePresenter createPresenter() {
		return createSearchPresenter();
	}

	public PlasticSearchPresenter createSearchPresenter() {
		return new PlasticSearchPresenter();
	}

	@Override
	public void onViewClick(View v) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_search_plastic;
	}

	@Override
	public void initView() {
		categoryId = getIntent().getLongExtra("cid", 0);
		mErrorView.setImageRes(R.mipmap.ic_warehouse_empty);
		mErrorView.setMessageRes(R.string.no_history_data);
		// FlexboxLayoutManager lets history entries flow and wrap across rows.
		FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
		mRvHistory.setLayoutManager(layoutManager);
		mRvHistory.setAdapter(historyAdapter = new SearchHistoryAdapter(this, R.layout.adapter_warehouse_search_history_item,
				new ArrayList<>(), new HistoryItemListener(this)));
		mEtSearch.requestFocus();
		mEtSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
		mEtSearch.setOnKeyListener(new SearchKeyListener(this));
		mXrvData.setEmptyView(new EmptyView(this, R.string.no_search_product, R.mipmap.ic_warehouse_empty));
		// Indents the result list by 12dp on the left only.
		mXrvData.setPadding(DimenUtil.dp(this, 12.0F), 0, 0, 0);
		mXrvData.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		mXrvData.setAdapter(productAdapter = new PlasticSearchProductAdapter(R.layout.item_search_plastic_product,
				new ArrayList<>(), this, new ProductItemListener(this)));
		mXrvData.setLoadingListener(new LoadMoreListener(this));
	}

	@Override
	protected void onPostInit() {

	}

	@Override
	protected void loadData() {
		((PlasticSearchPresenter) getPresenter()).loadHistory();
	}

	@OnClick({R.id.img_back, R.id.tv_search, R.id.iv_clear})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				finish();
				break;
			case R.id.tv_search:
				search();
				break;
			case R.id.iv_clear:
				DialogUtil.showConfirm(R.string.clear, R.string.home_search_video_history_clear, R.string.confirm, R.string.cancel, true,
						new ClearHistoryConfirmListener(this));
				break;
		}
	}

	final void search() {//判断是否重复添加
		String keyword = mEtSearch.getText().toString().trim();
		// Empty or whitespace-only input shows a toast and sends no request.
		if (TextUtils.isEmpty(keyword)) {
			ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.input_empty);
			return;
		}
		UserInputUtil.hideKeyboardFor(mEtSearch);
		mEtSearch.setSelection(keyword.length());
		this.keyword = keyword;
		((PlasticSearchPresenter) getPresenter()).searchProducts(categoryId, this.keyword, 1);
		// An entry with the same name (exact, case-sensitive equals) gets a fresh timestamp and is
		// saved again instead of being duplicated; searching "abc" twice keeps one "abc" entry.
		if (historyAdapter.getCount() > 0) {
			for (SearchHistory h : historyAdapter.getList()) {
				if (h.getName().equals(keyword)) {
					h.setTime(System.currentTimeMillis());
					((PlasticSearchPresenter) getPresenter()).saveHistory(h);
					return;
				}
			}
		}
		((PlasticSearchPresenter) getPresenter()).saveHistory(new SearchHistory(keyword, System.currentTimeMillis()));
	}

	@Override
	public void showProducts(Long categoryId, String keyword, int page,
							 BasePagerData<PartProductBean> data) {
		mXrvData.setVisibility(View.VISIBLE);
		mHistoryView.setVisibility(View.GONE);
		productAdapter.setPage(data.getPageno(), data.getPagetotal());
		// Page 1 clears earlier results, so a new keyword does not append to the previous search.
		if (data.getPageno() == 1) {
			productAdapter.setData(null);
		}
		productAdapter.addData(productAdapter.getDataCount(), data.getList());
		// Both branches end the loading state; once pageno reaches pagetotal, the no-more footer
		// is shown.
		if (data.getPageno() < data.getPagetotal()) {
			mXrvData.loadMoreComplete();
		} else {
			mXrvData.loadMoreComplete();
			mXrvData.setNoMore(getString(R.string.data_no_more));
		}
	}

	@Override
	public void showLoadError(Long categoryId, String keyword, int page, int errorCode,
							  String message) {
		// Hides the history list on error; the result list's visibility is left as it was.
		mRvHistory.setVisibility(View.GONE);
		mXrvData.loadMoreComplete();
		ToastUtil.showToast(ToastUtil.Result.ERROR, message);
	}

	@Override
	public void showHistory(List<SearchHistory> data) {
		historyAdapter.setList(data);
		refreshHistoryVisibility();
	}

	@Override
	public void onHistoryAdded(List<SearchHistory> data) {
		historyAdapter.setList(data);
		refreshHistoryVisibility();
	}

	@Override
	public void clearHistory() {
		historyAdapter.setList(null);
		refreshHistoryVisibility();
	}

	/**
	 * The result list is hidden in both branches. With no history the error view shows the
	 * no_history_data message set in initView; otherwise the history panel shows.
	 */
	private void refreshHistoryVisibility() {
		if (historyAdapter.getCount() == 0) {
			mErrorView.setVisibility(View.VISIBLE);
			mHistoryView.setVisibility(View.GONE);
			mXrvData.setVisibility(View.GONE);
		} else {
			mErrorView.setVisibility(View.GONE);
			mHistoryView.setVisibility(View.VISIBLE);
			mXrvData.setVisibility(View.GONE);
		}
	}
}
