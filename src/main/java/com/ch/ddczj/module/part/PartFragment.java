/*
 * Lists part products by category. showCategories fills a radio group with one button per
 * category, tagging each with its cid and a CategoryCheckedListener, and checks the first one.
 * Paged results arrive through showProducts and showLoadError: page 1 replaces the list and later
 * pages append to it. The cart icon opens PartCartActivity, and the search box opens
 * PlasticSearchProductActivity limited to the current categoryId.
 */
package com.ch.ddczj.module.part;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.presenter.BasePresenter;
import com.ch.ddczj.base.ui.BaseMvpFragment;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.part.adapter.PartProductAdapter;
import com.ch.ddczj.module.part.presenter.PartFragmentPresenter;
import com.ch.ddczj.module.part.presenter.PartPresenter;
import com.ch.ddczj.module.part.bean.PartCategoryBean;
import com.ch.ddczj.module.part.bean.PartProductBean;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.DimenUtil;
import com.ch.ddczj.utils.Navigator;
import com.ch.ddczj.utils.ToastUtil;

import java.util.List;

public class PartFragment extends BaseMvpFragment implements PartPresenter {
	@BindView(R.id.rg_category)
	RadioGroup mRgCategory;
	@BindView(R.id.xrv_products)
	XRecycleView mXrvProducts;
	@BindView(R.id.img_purchase)
	ImageView imgPurchase;

	int selectedCategoryPosition;
	/**
	 * Sent to the search screen as "cid"; it is 0 until assigned.
	 */
	long categoryId;
	PartProductAdapter productAdapter;
	/**
	 * Kept so showLoadError can stretch the empty view to the list's height.
	 */
	EmptyView emptyDecoration;

	@Override
	public BasePresenter createPresenter() {
		return createFragmentPresenter();
	}

	public PartFragmentPresenter createFragmentPresenter() {
		return new PartFragmentPresenter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_part;
	}

	@Override
	protected void initView() {
		imgPurchase.setImageResource(R.mipmap.icon_cart);
		mXrvProducts
				.setEmptyView(emptyDecoration = new EmptyView(getContext(), R.string.new_settle_product_empty,
						R.mipmap.ic_warehouse_empty));
		// Pull-to-refresh and load-more gestures are off, so products arrive only through the
		// presenter callbacks.
		mXrvProducts.setPullRefreshEnabled(false);
		mXrvProducts.setLoadingMoreEnabled(false);
		// Posting defers the runnable until the view's message queue runs it, after initView has
		// returned.
		mXrvProducts.post(new InitProductsRunnable(this));
	}

	@Override
	protected void onFirstVisible() {

	}

	@OnClick({R.id.tv_search, R.id.img_purchase})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_purchase:
				Navigator.getInstance().navigate(getActivity(), PartCartActivity.class, null, true);
				break;
			case R.id.tv_search:
				//进入套塑搜索界面
				Bundle bundle = new Bundle();
				bundle.putLong("cid", categoryId);
				Navigator.getInstance()
						.navigate(getActivity(), PlasticSearchProductActivity.class, bundle, false);
				break;
		}
	}

	@Override
	public void showCategories(List<PartCategoryBean> categories) {
		// Old buttons are removed first, so a repeated call does not duplicate categories.
		mRgCategory.removeAllViews();
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, DimenUtil.dp(getContext(), 42.0F));
		for (int idx = 0; idx < categories.size(); idx++) {
			PartCategoryBean category = categories.get(idx);
			RadioButton button = (RadioButton) LayoutInflater.from(getContext())
					.inflate(R.layout.view_warehouse_category_button, null);
			button.setText(category.getName());
			// The tag carries the category id for the checked-change listener.
			button.setTag(category.getCid());
			button.setOnCheckedChangeListener(new CategoryCheckedListener(this, button));
			mRgCategory.addView(button, params);
			if (idx == 0) {
				// Checking the first button by its id makes it the initial selection in the group.
				mRgCategory.check(button.getId());
			}
		}
	}

	@Override
	public void onError(int errorCode, String message) {
		ToastUtil.showToast(ToastUtil.Result.ERROR, message);
	}

	@Override
	public void showProducts(long categoryId, BasePagerData<PartProductBean> productPage) {
		mXrvProducts.setVisibility(View.VISIBLE);
		productAdapter.setPage(productPage.getPageno(), productPage.getPagetotal());
		// Page 1 clears the adapter, so results for a newly chosen category do not append to the
		// old list.
		if (productPage.getPageno() == 1) {
			productAdapter.setData(null);
		}
		productAdapter.addData(productAdapter.getDataCount(), productPage.getList());
		// Both branches end the loading state; on the last page, e.g. pageno 3 of pagetotal 3, the
		// no-more footer is also set.
		if (productPage.getPageno() < productPage.getPagetotal()) {
			mXrvProducts.loadMoreComplete();
		} else {
			mXrvProducts.loadMoreComplete();
			mXrvProducts.setNoMore(getString(R.string.data_no_more));
		}
	}

	@Override
	public void showLoadError(long categoryId, int errorCode, String message) {
		// Gives the empty view the list's current height so its message fills the list area after
		// a failed load.
		emptyDecoration.getLayoutParams().height = mXrvProducts.getHeight();
		mXrvProducts.setVisibility(View.VISIBLE);
		mXrvProducts.loadMoreComplete();
		ToastUtil.showToast(ToastUtil.Result.ERROR, message);
	}
}
