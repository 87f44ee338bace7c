/*
 * Runs two single-order actions for a ProductRecordView: confirming an order and changing its
 * remark. Each action shows a waiting indicator and hides it on either outcome. The caller's list
 * position is passed back unchanged. Failures also pass along the subscriber's integer code.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.bean.ProductRecord;
import com.ch.ddczj.module.mine.view.ProductRecordView;

public class MineProductRecordPresenter extends BasePresenter<ProductRecordView> {
    /**
     * The view is supplied at construction. This lets MineWarehouseProductListPresenter reuse this
     * presenter on its own view.
     */
    public MineProductRecordPresenter(ProductRecordView view) {
        super(view);
    }

    public void loadProductDetail(final int position, final ProductRecord record) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().confirmOrder(record.getOid()), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String data, int object) {
                view.hideLoading();
                view.showProductRecord(position, record);
            }

            @Override
            public void onFailure(String msg, int object) {
                view.hideLoading();
                view.showProductError(position, object, msg);
            }
        });
    }

    /**
     * The status string is sent to the server as the new remark and, on success, handed back to
     * the view along with the record.
     */
    public void updateProductStatus(final int position, final String status, final ProductRecord record) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().changeOrderRemark(record.getOid(), status), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String data, int object) {
                view.hideLoading();
                view.showProductRecordWithMessage(position, status, record);
            }

            @Override
            public void onFailure(String msg, int object) {
                view.hideLoading();
                view.showProductListError(position, object, msg);
            }
        });
    }
}
