/*
 * Talks to the cart API for PurchaseListActivity: it fetches the cart as PurchaseBean items,
 * deletes one item by skuid, and edits one field of an item. The item being edited is kept in a
 * field and handed back to the view when the edit succeeds.
 */
package com.ch.ddczj.module.warehouse.presenter;

import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.warehouse.PurchaseListActivity;
import com.ch.ddczj.module.warehouse.bean.PurchaseBean;

import java.util.List;

public class PurchaseListPresenter extends BasePresenter<PurchaseListActivity> implements PurchaseActions {

    /**
     * Holds the last item passed to updatePurchase. Success callbacks read it when they run, so
     * with overlapping edits each callback reports the newest item.
     */
    PurchaseBean purchase;

    public PurchaseBean getPurchase() {
        return purchase;
    }

    public void setPurchase(PurchaseBean purchase) {
        this.purchase = purchase;
    }

    @Override
    public void loadPurchases() {
        subscribe(getApi().getCartList(), new BaseSubscriber<List<PurchaseBean>>() {
            @Override
            public void onSuccess(List<PurchaseBean> data, int errCode) {
                view.hideLoading();
                ((PurchaseListActivity) view).showPurchases(data);
            }

            @Override
            public void onFailure(String errMsg, int errCode) {
                view.hideLoading();
                view.showError(errMsg);
            }
        });
    }

    @Override
    public void loadPurchaseDetail(PurchaseBean purchase) {
        // Deletes the cart entry for the item's skuid. Success calls onDeleteSuccess; failure
        // shows the message as a toast.
        subscribe(getApi().deleteCartItem(purchase.getSkuid()), new BaseSubscriber<PurchaseBean>() {
            @Override
            public void onSuccess(PurchaseBean data, int errCode) {
                view.onDeleteSuccess();
            }

            @Override
            public void onFailure(String errMsg, int errCode) {
                view.showToast(errMsg);
            }
        });
    }

    @Override
    public void updatePurchase(final PurchaseBean purchase, int type) {
        setPurchase(purchase);
        // type 1 sends the quantity, 2 the delivery type, 3 the note
        subscribe(type == 1 ? getApi().editCartQuantity(purchase.getSkuid(), purchase.getNum())
                        : type == 2 ? getApi().editCartSendType(purchase.getSkuid(), purchase.getSendtype())
                        : type == 3 ? getApi().editCartNote(purchase.getSkuid(), purchase.getNote()) : null,
                new BaseSubscriber<PurchaseBean>() {
            @Override
            public void onSuccess(PurchaseBean data, int errCode) {
                // The view gets the locally stored item, not the response body, so it shows the
                // values that were sent.
                view.updatePurchase(getPurchase());
            }

            @Override
            public void onFailure(String errMsg, int errCode) {
            }
        });
    }

}
