/*
 * Extends the product record view with paged results and page errors, each tagged with a list
 * position and a page number.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.module.mine.bean.ProductRecord;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 产品浏览记录视图
 */
public interface ProductRecordPageView extends ProductRecordView {
    void showProductPage(int position, int page, BasePagerData<ProductRecord> pagerData);

    void showPageError(int position, int page, int errorCode, String errorMessage);
}
