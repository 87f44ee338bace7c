/*
 * Drives the category fragment. Categories come from a bundled JSON asset, while brands and
 * product pages come from the API, and each result or error is pushed back to the view. Product
 * requests pick their API call by a sort code and show the loading indicator only for the first
 * page. A MineVersionPresenter built on the same view handles load(). Detaching forwards to that
 * presenter before this one detaches itself.
 */
package com.ch.ddczj.module.category.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ch.ddczj.R;
import com.ch.ddczj.ThisApp;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.category.CategoryFragment;
import com.ch.ddczj.module.category.bean.Brand;
import com.ch.ddczj.module.category.bean.Category;
import com.ch.ddczj.module.category.bean.Product;
import com.ch.ddczj.module.mine.contract.MineVersionPresenter;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CategoryPresenter extends BasePresenter<CategoryFragment> implements CategoryContract {
    /**
     * Built in the constructor on the same view; load and detachView check it for null before
     * forwarding.
     */
    MineVersionPresenter delegate;

    public CategoryPresenter(CategoryFragment view) {
        super(view);
        delegate = new MineVersionPresenter(view);
    }

    @Override
    public void loadCategories() {
        // Reads and parses the asset synchronously on the calling thread. The TypeReference keeps
        // the element type Category, which a plain class literal would lose to erasure.
        List<Category> mCategories = JSON.parseObject(TimeUtils.readAssetFile("product_category.json",ThisApp.getInstance()), new TypeReference<ArrayList<Category>>(){});
        view.showCategories(mCategories);
    }

    @Override
    public void loadBrands(int cate) {
        view.showLoadingRes(R.string.waiting);
        // The response maps string keys to lists of brands, and LinkedHashMap keeps the keys in
        // insertion order.
        subscribe(getApi().getBrandList(cate), new BaseSubscriber<LinkedHashMap<String, List<Brand>>>() {
            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showBrandsError(msg);
            }

            @Override
            public void onSuccess(LinkedHashMap<String, List<Brand>> data, int code) {
                view.hideLoading();
                view.showBrands(data);
            }
        });
    }

    @Override
    public void loadProducts(int sort, final int pageNo) {
        // Only page 1 shows the indicator, but both callbacks still call hideLoading for every
        // page.
        if (pageNo == 1) {
            view.showLoadingRes(R.string.waiting);
        }
        // Sort codes map to calls: -1 to newest, 0 to recommended and -2 to getThreeProducts, and
        // any other value issues no request. Each call passes 1, pageNo and 16.
        if (sort == -1) {// 最新
            subscribe(getApi().getNewestProducts(1, pageNo,16), new BaseSubscriber<BasePagerData<Product>>() {
                @Override
                public void onFailure(String msg, int code) {
                    view.hideLoading();
                    // The failing page number goes to the view along with the message.
                    view.showProductsError(pageNo,msg);
                }

                @Override
                public void onSuccess(BasePagerData<Product> data, int code) {
                    view.hideLoading();
                    view.showProducts(data);
                }
            });
        } else if (sort == 0) {// 推荐
            subscribe(getApi().getRecommendedProducts(1, pageNo,16), new BaseSubscriber<BasePagerData<Product>>() {
                @Override
                public void onFailure(String msg, int code) {
                    view.hideLoading();
                    view.showProductsError(pageNo,msg);
                }

                @Override
                public void onSuccess(BasePagerData<Product> data, int code) {
                    view.hideLoading();
                    view.showProducts(data);
                }
            });
        }else if(sort == -2){
            subscribe(getApi().getThreeProducts(1, pageNo,16), new BaseSubscriber<BasePagerData<Product>>() {
                @Override
                public void onFailure(String msg, int code) {
                    view.hideLoading();
                    view.showProductsError(pageNo,msg);
                }

                @Override
                public void onSuccess(BasePagerData<Product> data, int code) {
                    view.hideLoading();
                    view.showProducts(data);
                }
            });
        }
    }

    @Override
    public void load() {
        if (delegate != null) {
            delegate.load();
        }
    }

    @Override
    public void detachView() {
        // Detaches the delegate first, then this presenter's own view via super.
        if (delegate != null) {
            delegate.detachView();
        }
        super.detachView();
    }
}
