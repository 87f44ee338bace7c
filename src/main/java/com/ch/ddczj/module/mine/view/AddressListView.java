/*
 * Callbacks that tell an address-list screen to show the list, a single address or an updated
 * address, or to show an empty state, an error or a toast.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.mine.bean.Address;

import java.util.List;

/**
 * 地址列表视图
 */
public interface AddressListView extends BaseView {
    void showEmpty(String message);

    void showError(String error);

    void showToast(String message);

    void showAddressList(List<Address> addresses);

    void showAddress(Address address);

    void showAddressUpdate(Address address);
}
