/*
 * Callbacks an address editor receives: an empty state, an address to show, and whether an edit
 * succeeded.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.module.mine.bean.Address;

public interface AddressEditView {
    void showEmpty();

    void showAddress(Address address);

    void showAddressEdit(Address address, boolean success);
}
