/*
 * Drives the address list screen: it fetches all addresses, deletes one, and sets or clears the
 * default flag. The fetch runs in showEmpty and shows the waiting indicator only on its first
 * call. showAddress deletes the given address by addrid and hands it back on success.
 * showAddressEdit writes the default flag onto the address before sending it and restores the flag
 * if the request fails.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.mine.MineInfoAddressActivity;
import com.ch.ddczj.module.mine.bean.Address;
import com.ch.ddczj.module.mine.request.AddressRequest;

import java.util.List;

public class MineAddressListPresenter extends BasePresenter<MineInfoAddressActivity> implements AddressEditView {

    /**
     * Cleared by the first showEmpty call, so only the first list load shows the loading
     * indicator; later loads fetch without it.
     */
    private boolean firstLoad = true;

    @Override
    public void showEmpty() {
        if (firstLoad) {
            firstLoad = false;
            view.showLoadingRes(R.string.waiting);
        }

        subscribe(getApi().getAddressList(), new BaseSubscriber<List<Address>>() {
            @Override
            public void onSuccess(List<Address> data, int code) {
                view.hideLoading();
                view.showAddressList(data);
            }

            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showError(msg);
            }
        });
    }

    @Override
    public void showAddress(final Address address) {
        view.showLoadingRes(R.string.waiting);
        // The delete request needs only the addrid. The whole address object is returned to the
        // view on success.
        subscribe(getApi().deleteAddress(address.getAddrid()), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String data, int code) {
                view.hideLoading();
                view.showAddress(address);
            }

            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showToast(msg);
            }
        });
    }

    @Override
    public void showAddressEdit(final Address address, final boolean toDefault) {
        view.showLoadingRes(R.string.waiting);
        // The flag is set before the request so that AddressRequest carries it. For example,
        // toDefault true sends setdefault 1.
        address.setSetdefault(toDefault ? 1 : 0);
        subscribe(getApi().editAddress(new AddressRequest(address)), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String data, int code) {
                view.hideLoading();
                // The view receives the same address, now carrying its new flag.
                view.showAddressUpdate(address);
            }

            @Override
            public void onFailure(String msg, int code) {
                // Roll back the default flag on failure
                address.setSetdefault(toDefault ? 0 : 1);
                view.hideLoading();
                view.showEmpty(msg);
            }
        });
    }
}
