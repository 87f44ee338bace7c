/*
 * Shows a paged product list for either a category id or a search name, both taken from the
 * launching intent. A cid of 0 means name search in a single-column list; any other cid gives a
 * two-column grid with left padding. The first page loads in onPostCreate, pull-to-refresh reloads
 * page 1, and load-more asks for the page after the adapter's loaded count. showProducts merges
 * each page and shows the no-more footer on the last one. Tapping a product opens a web detail
 * page that carries the product as an extra.
 */
package com.ch.ddczj.module.warehouse;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.home.bean.ActivityProduct;
import com.ch.ddczj.module.warehouse.adapter.WarehouseProductAdapter;
import com.ch.ddczj.module.warehouse.bean.WarehouseProduct;
import com.ch.ddczj.module.warehouse.contract.ProductPageView;
import com.ch.ddczj.module.warehouse.presenter.WarehouseProductPresenter;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

public class WarehouseProductActivity extends BasePresenterActivity<WarehouseProductPresenter> implements ProductPageView {
    @BindView(R.id.xrv_list)
    XRecycleView mXrvData;
    WarehouseProductAdapter productAdapter;
    private String categoryName;
    /**
     * Never null here, since getLongExtra falls back to 0L; the value 0 selects name search.
     */
    private Long cid;
    @Override
    public WarehouseProductPresenter createPresenter() {
        return new WarehouseProductPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_dark;
    }

    @Override
    public void initViews() {
        categoryName = getIntent().getStringExtra("key");
        cid = getIntent().getLongExtra("cid", 0L);
        setTitleTextWithIcon(R.mipmap.ic_back_white, categoryName)
                .setTitleColor(getResources().getColor(R.color.color_ffffff));
        mXrvData.setEmptyView(new EmptyView(this, R.string.new_settle_product_empty, R.mipmap.ic_warehouse_empty));
        if(cid != 0){
            mXrvData.setPadding(DensityUtil.dp2px(this, 8.0F), 0, 0, 0);
        }
        mXrvData.setLayoutManager(cid == 0 ? new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) : new GridLayoutManager(this , 2, GridLayoutManager.VERTICAL, false));
        // The item layout follows the same cid test as the layout manager, so list and grid each
        // get their own row view.
        mXrvData.setAdapter(productAdapter = new WarehouseProductAdapter(cid == 0 ? R.layout.adapter_warehouse_product_item_2 : R.layout.adapter_warehouse_product_item, new ArrayList<WarehouseProduct>(), this, new BaseRecycleAdapter.OnItemClickListener<WarehouseProduct>() {
            @Override
            public void onItemClick(WarehouseProduct data, int position) {
                ActivityProduct activityProduct = new ActivityProduct();
                // The bundle carries an ActivityProduct built from the tapped item, with manual
                // set to 1 and type set to 3.
                activityProduct.setPid(data.getPid());
                activityProduct.setMinnum(data.getMinnum());
                activityProduct.setManual(1);
                activityProduct.setTopay(data.getTopay());
                activityProduct.setName(data.getName());
                activityProduct.setType(3);
                // The picture list is copied into a new ArrayList, so the product in the bundle
                // holds its own list.
                activityProduct.setPiclist(new ArrayList<>(data.getPiclist()));
                Bundle bundle = new Bundle();
                bundle.putString("type", "url");
                // The page address is built from the product's pid plus the current user's login
                // token and uid.
                bundle.putString("data", String.format("https://www.app.example/weixin/app/mall/product/product-detail.html?pid=%1$d&token=%2$s&uid=%3$d", data.getPid(), Constants.AppConfig.userInfo.getLogintoken(), Constants.AppConfig.userInfo.getUid()));
                bundle.putBoolean("hasTitle", false);
                bundle.putSerializable("product", activityProduct);
                ActivityNavigator.getInstance().startActivity(WarehouseProductActivity.this, WebActivity.class, bundle, false);
            }
        }));
        mXrvData.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {
                // Exactly one of cid and name is sent: the cid when it is non-zero, otherwise the
                // category name.
                getPresenter().loadProducts(cid == 0 ? null : cid, cid == 0 ? categoryName : null, 1);
            }

            @Override
            public void onLoadMore() {
                // No request is made once the adapter reports no further pages.
                if(productAdapter.hasMore()){
                    getPresenter().loadProducts(cid == 0 ? null : cid, cid == 0 ? categoryName : null, productAdapter.getLoadedCount()+1);
                }
            }
        });
    }

    @Override
    protected void onLoginRejected() {

    }

    @Override
    protected void onPostCreate() {
        getPresenter().loadProducts(cid == 0 ? null : cid, cid == 0 ? categoryName : null, 1);
    }

    @Override
    public void showProducts(Long cid, String key, int page, BasePagerData<WarehouseProduct> data) {
        productAdapter.setCounts(data.getPageno(), data.getPagetotal());
        // Page 1 replaces the list and later pages append; e.g. with pagetotal 3, pages 1 and 2
        // just end loading, while page 3 also shows the no-more footer.
        if(data.getPageno() == 1){
            productAdapter.setData(null);
        }
        productAdapter.addData(productAdapter.getDataCount(), data.getList());
        if(data.getPageno() < data.getPagetotal()){
            mXrvData.loadComplete();
        }else{
            mXrvData.loadComplete();
            mXrvData.showNoMore(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showProductsError(Long cid, String key, int page, int code, String error) {
        // Stops the refresh or load-more indicator; items already shown stay.
        mXrvData.loadComplete();
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }

    @Override
    public void onRightOneClick(View v) {
        super.onRightOneClick(v);
    }
}
