/*
 * Shows a two-column grid of products for the brand passed in the launching intent, loads them
 * page by page through BrandProductPresenter, and opens a product's web detail page when one is
 * tapped. initViews reads the brand and builds the list, adapter and refresh/load-more listener.
 * onPostCreate then requests page 1. The presenter answers through showProducts or showError. Page
 * 1 replaces the adapter's rows and later pages append to them, and a no-more footer appears once
 * the page number reaches the total.
 */
package com.ch.ddczj.module.category;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.category.adapter.ProductAdapter;
import com.ch.ddczj.module.category.bean.Brand;
import com.ch.ddczj.module.category.bean.Product;
import com.ch.ddczj.module.category.view.ProductPagerView;
import com.ch.ddczj.module.category.presenter.BrandProductPresenter;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.GridSpacingUtil;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

public class CategoryBrandActivity extends BasePresenterActivity implements ProductPagerView {

    @BindView(R.id.xrv_products)
    XRecycleView mXrvProducts;

    /**
     * Holds the loaded products and the page counts that decide whether load-more asks for another
     * page.
     */
    ProductAdapter adapter;
    /**
     * Set once in initViews and read by every load request, so it must be set before any load
     * starts.
     */
    Brand brand;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected boolean isActivityTracked() {
        return false;
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * A typed factory: createPresenter returns this as BasePresenter, and the load calls cast
     * getPresenter() back to BrandProductPresenter.
     */
    public BrandProductPresenter newPresenter() {
        return new BrandProductPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_category_brand_product_list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initViews() {
        // Requires a Serializable "brand" extra. Without it brand is null and the setTitleText call
        // below throws.
        brand = (Brand) getIntent().getSerializableExtra("brand");
        setTitleText(brand.getBrandname());

        mXrvProducts.setLayoutManager(new GridLayoutManager(this, 2));
        mXrvProducts.setEmptyView(new EmptyView(this, R.string.category_brand_products_list_empty, R.mipmap.ic_mine_info_address_empty));
        // Spacing is computed from the full screen width because the grid spans the whole screen
        // across its 2 columns.
        mXrvProducts.addItemDecoration(GridSpacingUtil.createItemDecoration(this, DensityUtil.getScreenWidth(this), 160, 2, 0, 0));
        // A tap opens WebActivity in url mode on the product's detail page, keyed by its pid, with
        // no title bar and the product attached as a Serializable extra.
        mXrvProducts.setAdapter(adapter = new ProductAdapter(R.layout.adapter_category_brand_grid_item, new ArrayList<Product>(), this, new BaseRecycleAdapter.OnItemClickListener<Product>() {
            @Override
            public void onItemClick(Product data, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "url");
                bundle.putString("data", "https://www.app.example/weixin/app/product/prodetail.html?pid=" + data.getPid());
                bundle.putBoolean("hasTitle", false);
                bundle.putSerializable("category_product", data);
                ActivityNavigator.getInstance().startActivity(CategoryBrandActivity.this, WebActivity.class, bundle, false);
            }
        }));
        // A pull-to-refresh restarts at page 1, and load-more continues from the adapter's count.
        mXrvProducts.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                ((BrandProductPresenter) getPresenter()).loadProducts(brand.getBrandid(), 1);
            }

            @Override
            public void onLoadMore() {
                // Requests nothing once the adapter reports no more pages, otherwise the page
                // after getLoadedCount(), for example 3 when it returns 2.
                if (adapter.hasMore()) {
                    ((BrandProductPresenter) getPresenter()).loadProducts(brand.getBrandid(), adapter.getLoadedCount() + 1);
                }
            }
        });
    }

    /**
     * First load always starts at page 1 and reads brand, which initViews sets.
     */
    @Override
    protected void onPostCreate() {

        ((BrandProductPresenter) getPresenter()).loadProducts(brand.getBrandid(), 1);

    }

    @Override
    public void showProducts(BasePagerData<Product> result) {
        // Counts are recorded before the data changes so that the next hasMore check reflects this
        // response.
        adapter.setCounts(result.getPageno(), result.getPagetotal());

        // Page 1 means a first load or a refresh, so the old rows are dropped and the results
        // replace them instead of being appended.
        if (result.getPageno() == 1) {
            adapter.setData(null);
        }

        adapter.appendData(adapter.getData(), result.getList());

        // For example, page 2 of 3 only ends the loading state, while page 3 of 3 also shows the
        // no-more footer so no further load is offered.
        if (result.getPageno() < result.getPagetotal()) {

            mXrvProducts.finishLoad();

        } else {

            mXrvProducts.finishLoad();
            mXrvProducts.showNoMore(getString(R.string.data_no_more));
        }

    }

    @Override
    public void showError(String error) {
        // The loading state is ended even on failure so that refresh and load-more work again; the
        // existing rows stay as they were.
        mXrvProducts.finishLoad();
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }
}
