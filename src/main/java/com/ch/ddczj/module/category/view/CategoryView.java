/*
 * Callbacks that the category screen implements on top of MineStatusView. It receives categories,
 * brand groups keyed by string and product pages, and has separate error callbacks for brands and
 * products.
 */
package com.ch.ddczj.module.category.view;

import com.ch.ddczj.module.category.bean.Brand;
import com.ch.ddczj.module.category.bean.Category;
import com.ch.ddczj.module.category.bean.Product;
import com.ch.ddczj.module.mine.view.MineStatusView;
import com.ch.ddczj.network.response.BasePagerData;

import java.util.LinkedHashMap;
import java.util.List;

public interface CategoryView extends MineStatusView {

	void showProducts(BasePagerData<Product> products);

	void showBrands(LinkedHashMap<String, List<Brand>> brands);

	void showCategories(List<Category> categories);

	/**
	 * Receives the page number that failed along with the message.
	 */
	void showProductsError(int pageNo,String msg);

	void showBrandsError(String msg);
}
