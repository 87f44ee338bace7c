/*
 * Callbacks for a single-address screen: show an address or its update, or report an error or a
 * message.
 */
package com.ch.ddczj.module.mine.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.mine.bean.Address;

/**
 * 地址视图
 */
public interface AddressView extends BaseView {
    void showError(String error);

    void showToast(String message);

    void showAddress(Address address);

    void showAddressUpdate(Address address);
}
