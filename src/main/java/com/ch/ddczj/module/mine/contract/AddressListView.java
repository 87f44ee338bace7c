/*
 * Two callbacks, each carrying the Address that was added or removed.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.module.mine.bean.Address;

public interface AddressListView {
    void onAddressAdded(Address address);

    void onAddressRemoved(Address address);
}
