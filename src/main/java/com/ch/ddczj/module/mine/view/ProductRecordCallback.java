/*
 * Callbacks for product browsing records, not tied to BaseView: a loaded page, one record at a
 * list position, an error for a page, and an update to one record by id.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.module.mine.bean.ProductRecord;
import com.ch.ddczj.network.response.BasePagerData;

/**
 * 产品浏览记录回调
 */
public interface ProductRecordCallback {
    //显示产品浏览记录
    void onProductPage(int page, BasePagerData<ProductRecord> pagerData);

    void onProductRecord(int position, ProductRecord record);

    void onProductError(int page, int errorCode, String errorMessage);

    void onProductUpdate(long recordId, String recordInfo);
}
