/*
 * Backs the purchase order screen with three server calls. It loads the address list and shows one
 * address, and it loads the total price for a product id and address id. On an order result it
 * posts the count and message to updateCartNote, then calls view.abort on success. The address and
 * price requests show and hide the waiting indicator. The cart-note call does neither, and it
 * reports failure by toast instead of through the view.
 */
package com.ch.ddczj.module.purchase.payment;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.bean.Address;
import com.ch.ddczj.module.purchase.PurchaseOrderActivity;
import com.ch.ddczj.module.warehouse.neworder.presenter.OrderResultCallback;
import com.ch.ddczj.utils.ToastUtil;

import java.util.List;

public class PurchaseOrderPresenterImpl extends BasePresenter<PurchaseOrderActivity> implements PurchaseOrderActions,OrderResultCallback {

    @Override
    public void loadDefaultAddress() {
        view.showLoadingRes(R.string.waiting);
        addSubscription(getApi().getAddressList(),new BaseSubscriber<List<Address>>(){

            @Override
            public void onSuccess(List<Address> data, int code) {
                // prefer the default address, otherwise the first one
                Address address=null;
                // A null or empty list leaves address null, so showAddress receives null.
                if (data!=null&&data.size()>0){
                    for (Address temp:data){
                        // The first address whose setdefault is 1 wins. For example, flags [0,1,1]
                        // pick the second entry, and flags [0,0] fall back to the first entry at
                        // the next step.
                        if (temp.getSetdefault()==1){
                            address=temp;
                            break;
                        }
                    }
                    if (address==null)address=data.get(0);
                }
                view.hideLoading();
                view.showAddress(address);
            }

            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showError(msg);
            }
        });
    }

    @Override
    public void loadTotalPrice(final long pid, final long addressId) {
        view.showLoadingRes(R.string.waiting);
        // The total comes from the server for this product and address.
        addSubscription(getApi().getPostage(pid,addressId),new BaseSubscriber<Double>(){

            @Override
            public void onSuccess(Double data, int code) {
                view.hideLoading();
                view.showTotalPrice(data);
            }

            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                // Reports the failure together with the address id that was requested, so the view
                // knows which address the postage lookup failed for.
                view.showPostageError(addressId,msg);
            }
        });
    }

    @Override
    public void onResult(long count, String message) {
        // Runs without the waiting indicator, and sends the count and message unchanged.
        addSubscription(getApi().updateCartNote(count,message),new BaseSubscriber<String>(){

            @Override
            public void onSuccess(String data, int code) {
                handleResult(data,code);
            }

            // Called from onSuccess. The reply body and code are not used, and the view's abort is
            // called.
            public void handleResult(String data, int code){
                view.abort();
            }

            @Override
            public void onFailure(String msg, int code) {
                // On failure the view is not aborted, and the message appears only as an error
                // toast.
                ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
            }
        });
    }
}
