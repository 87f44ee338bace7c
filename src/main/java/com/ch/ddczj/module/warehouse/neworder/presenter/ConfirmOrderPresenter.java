/*
 * Drives an order confirmation screen. It picks the shipping address to show, fetches the postage
 * for a SKU and attribute pair, and saves a purchase item's note to the server. Each request goes
 * through subscribe with a BaseSubscriber. The address and postage calls show a loading indicator
 * before they start and hide it on both success and failure. The selected purchase is kept in a
 * field so the success callback of the note update can hand it back to the view.
 */
package com.ch.ddczj.module.warehouse.neworder.presenter;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.bean.Address;
import com.ch.ddczj.module.purchase.payment.PurchaseOrderActions;
import com.ch.ddczj.module.warehouse.bean.PurchaseBean;
import com.ch.ddczj.module.warehouse.neworder.ConfirmOrderActivity;

import java.util.List;

public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderActivity> implements PurchaseOrderActions, PurchaseSelectListener {
    /**
     * Last item passed to onPurchaseSelected; read again when the note update succeeds.
     */
    PurchaseBean purchase;

    public PurchaseBean getPurchase() {
        return purchase;
    }

    public void setPurchase(PurchaseBean purchase) {
        this.purchase = purchase;
    }

    @Override
    public void loadDefaultAddress() {
        // Picks the first address whose setdefault equals 1, or else the first address in the
        // list. For example, with [A(0), B(1), C(1)] it picks B, and with [A(0), B(0)] it picks A.
        // A null or empty list makes showAddress receive null.
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getAddressList(), new BaseSubscriber<List<Address>>() {

            @Override
            public void onFailure(String error, int status) {
                view.hideLoading();
                view.showError(error);
            }

            @Override
            public void onSuccess(List<Address> data, int status) {
                Address ad = null;
                if (data != null && data.size() > 0) {
                    for (Address address : data) {
                        if (address.getSetdefault() == 1) {
                            ad = address;
                            break;
                        }
                    }
                    if (ad == null)
                        ad = data.get(0);
                }
                view.hideLoading();
                view.showAddress(ad);
            }
        });
    }

    @Override
    public void loadTotalPrice(final long skuId, final long attrId) {
        // Postage is fetched for a SKU and attribute pair. On failure, attrId goes back to the
        // view with the message so it can tell which option failed.
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().getPostage(skuId,attrId), new BaseSubscriber<Double>() {

            @Override
            public void onFailure(String error, int status) {
                view.hideLoading();

                view.showPostageError(attrId, error);
            }

            @Override
            public void onSuccess(Double data, int status) {
                view.hideLoading();
                view.showTotalPrice(data);
            }
        });
    }


    @Override
    public void onPurchaseSelected(final PurchaseBean item) {
        // The item is stored before the request starts. The success callback reads the field back,
        // so if another selection happens before the response, the newer item is the one reported.
        setPurchase(item);
        // Only the SKU id and note are sent. A failure produces no view callback, and the returned
        // bean is not used.
        subscribe(getApi().editCartNote(item.getSkuid(), item.getNote()), new BaseSubscriber<PurchaseBean>() {

            @Override
            public void onFailure(String error, int status) {
            }

            @Override
            public void onSuccess(PurchaseBean data, int status) {
                view.onPurchase(getPurchase());
            }
        });
    }

}
