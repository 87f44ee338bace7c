/*
 * Callbacks for product browsing records: show one record at a list position, with or without a
 * message, and report errors for one item or for a list page.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.mine.bean.ProductRecord;

/**
 * 产品浏览记录视图
 */
public interface ProductRecordView extends BaseView {
    void showProductRecord(int position, ProductRecord record);

    void showProductRecordWithMessage(int position, String message, ProductRecord record);

    void showProductError(int position, int errorCode, String errorMessage);

    //列表错误
    void showProductListError(int page, int errorCode, String errorMessage);
}
