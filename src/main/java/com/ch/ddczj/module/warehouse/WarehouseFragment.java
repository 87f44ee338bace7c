/*
 * Shows warehouse categories as a vertical radio list beside a three-column grid of child
 * categories topped by a banner. initViews sets up the header and empty view, then waits for
 * layout to compute the cell width before asking the presenter for categories. showCategories
 * builds one radio button per category and tags it with its cid. Checking a button swaps in a
 * fresh adapter, loads that category's banner and requests its children. showProducts drops
 * results for a category that is no longer checked, so a late reply cannot overwrite the current
 * one. Tapping a child opens its product list.
 */
package com.ch.ddczj.module.warehouse;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.ui.BasePresenterFragment;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.warehouse.adapter.CategoryAdapter;
import com.ch.ddczj.module.warehouse.bean.Category;
import com.ch.ddczj.module.warehouse.contract.CategoryView;
import com.ch.ddczj.module.warehouse.presenter.WarehouseCategoryPresenter;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WarehouseFragment extends BasePresenterFragment<WarehouseCategoryPresenter> implements CategoryView {
    @BindView(R.id.rg_category)
    RadioGroup mRgCategory;
    @BindView(R.id.xrv_products)
    XRecycleView mXrvProducts;
    @BindView(R.id.tv_settle)
    TextView tvSettle;
    @BindView(R.id.img_purchase)
    ImageView imgPurchase;
    /**
     * Width in pixels of each grid cell, set once after layout and passed to every new
     * CategoryAdapter.
     */
    int productWidth;
    CategoryAdapter productAdapter;
    EmptyView emptyView;
    View bannerView;
    @Override
    public WarehouseCategoryPresenter createPresenter() {
        return new WarehouseCategoryPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_warehouse;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Role type 2 sees the purchase entry instead of the settle entry; this is checked on each
        // resume so a changed role takes effect when the user returns.
        tvSettle.setVisibility(Constants.AppConfig.userInfo.getRoletype() == 2 ? View.GONE : View.VISIBLE);
        imgPurchase.setVisibility(Constants.AppConfig.userInfo.getRoletype() == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initViews() {
        // The banner is a header inside the list, so its height is subtracted when the empty view
        // is sized.
        bannerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_category_banner, null);
        mXrvProducts.addHeaderView(bannerView);
        emptyView = new EmptyView(getContext(), R.string.new_settle_product_empty, R.mipmap.ic_warehouse_empty);
        mXrvProducts.setEmptyView(emptyView);
        mXrvProducts.setFlashEnable(false);
        mXrvProducts.setLoadMoreEnable(false);
        // Posting waits until mRgCategory has been measured; e.g. a 1080 px screen, a 270 px list
        // and 48 dp at density 3 (144 px) give (1080 - 270 - 144) / 3 = 222 px per cell.
        mXrvProducts.post(new Runnable() {
            @Override
            public void run() {
                // three columns in the space left beside the category list
                productWidth = (DensityUtil.getScreenWidth(getContext()) - mRgCategory.getWidth() - DensityUtil.dp2px(getContext(), 48.0F)) / 3;
                // Categories load only after productWidth is known, because the adapters built
                // when a category is checked read it.
                getPresenter().loadCategories();
            }
        });
    }

    @OnClick({R.id.tv_settle, R.id.tv_search, R.id.img_purchase})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_settle:
                ActivityNavigator.getInstance().startActivity(getActivity(), SettleSelectorActivity.class, null, true);
                break;
            case R.id.tv_search:
                ActivityNavigator.getInstance().startActivity(getActivity(), WarehouseSearchActivity.class, null, false);
                break;
            case R.id.img_purchase:
                ActivityNavigator.getInstance().startActivity(getActivity(), PurchaseListActivity.class, null, true);
                break;
        }
    }

    @Override
    protected void onLoginFailed() {

    }

    @Override
    public void showCategories(List<Category> categories) {
        // Clearing first makes repeated calls replace the buttons rather than append to them.
        mRgCategory.removeAllViews();
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 42.0F));
        for(int i = 0; i < categories.size(); i++){
            final Category item = categories.get(i);
            final RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.view_warehouse_category_button, null);
            radioButton.setText(item.getName());
            // The cid is kept as the button's tag and read back both in its listener and in
            // showProducts to recognize the checked category.
            radioButton.setTag(item.getCid());
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        final long cid = (Long) radioButton.getTag();
                        // The list stays hidden until showProducts or showProductsError makes it
                        // visible again.
                        mXrvProducts.setVisibility(View.INVISIBLE);
                        ImageUtils.loadRoundedImage(getContext(), "https://www.app.example"+item.getPic(), (ImageView)bannerView.findViewById(R.id.iv_banner), DensityUtil.dp2px(getContext(), 4.0F), 0);
                        mXrvProducts.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
                        // Each selection builds a new empty adapter, so items from the previous
                        // category never show under the new banner.
                        mXrvProducts.setAdapter(productAdapter = new CategoryAdapter(R.layout.adapter_warehouse_category_item, new ArrayList<Category>(), getActivity(), productWidth, new BaseRecycleAdapter.OnItemClickListener<Category>() {
                            @Override
                            public void onItemClick(Category data, int position) {
                                Bundle bundle = new Bundle();
                                bundle.putString("key", data.getName());
                                bundle.putLong("cid", data.getCid());
                                ActivityNavigator.getInstance().startActivity(getActivity(), WarehouseProductActivity.class, bundle, false);
                            }
                        }));
                        // Reload on the empty view retries the category checked last, since each
                        // selection replaces this listener.
                        emptyView.setOnReloadClickListener(new EmptyView.OnReloadClickListener() {
                            @Override
                            public void onReloadClick() {
                                getPresenter().loadChildCategories(cid);
                            }
                        });
                        radioButton.setTextColor(getResources().getColor(R.color.color_settle_primary));
                        getPresenter().loadChildCategories(cid);
                    }else{
                        radioButton.setTextColor(getResources().getColor(R.color.color_666666));
                    }

                }
            });
            mRgCategory.addView(radioButton, layoutParams);
            // Checking the first button fires its listener, which loads that category straight
            // away.
            if(i == 0){
                mRgCategory.check(radioButton.getId());
            }
        }
    }

    @Override
    public void showError(int code, String error) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }

    @Override
    public void showProducts(long cid, List<Category> data) {
        View checked = mRgCategory.findViewById(mRgCategory.getCheckedRadioButtonId());
        // Replies for any cid other than the checked button's tag are ignored.
        if (checked == null || (Long) checked.getTag() != cid) return;
        // Child categories arrive as one list, so the adapter is told it has page 1 of 1.
        productAdapter.setCounts(1, 1);
        // The empty view is sized to the space below the banner.
        emptyView.getLayoutParams().height = mXrvProducts.getHeight() - bannerView.getHeight();
        mXrvProducts.setVisibility(View.VISIBLE);
        // Clearing before appending replaces the previous content.
        productAdapter.setData(null);
        productAdapter.addData(productAdapter.getDataCount(), data);
        mXrvProducts.loadComplete();
    }

    @Override
    public void showProductsError(long cid, int code, String error) {
        emptyView.getLayoutParams().height = mXrvProducts.getHeight() - bannerView.getHeight();
        mXrvProducts.setVisibility(View.VISIBLE);
        mXrvProducts.loadComplete();
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }
}
