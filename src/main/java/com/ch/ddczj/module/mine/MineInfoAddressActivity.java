/*
 * Lists the user's addresses through MineAddressListPresenter and mirrors its answers in an
 * AddressAdapter. The adapter's callbacks send set-default and delete to the presenter, while add
 * and edit open MineInfoAddressEditActivity with REQUEST_EDIT. A successful return from that
 * screen, or a changed default, reloads the whole list, whereas a delete removes only one row. In
 * select mode, a tap or a back press hands an address back to the caller.
 */
package com.ch.ddczj.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.mine.adapter.AddressAdapter;
import com.ch.ddczj.module.mine.bean.Address;
import com.ch.ddczj.module.mine.contract.MineAddressListPresenter;
import com.ch.ddczj.module.mine.view.AddressListView;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址: the user's addresses, with set default, edit, delete and add. Opened with "select" true
 * (and the current "address") by the order screens, a tap on an address returns it to them.
 */
public class MineInfoAddressActivity extends BasePresenterActivity<MineAddressListPresenter> implements AddressListView {

    /**
     * Shared by adding and editing; the "add" boolean in the bundle tells the edit screen which of
     * the two it is.
     */
    static final int REQUEST_EDIT = 1;

    @BindView(R.id.xrv_list)
    XRecycleView mXrvAddress;

    AddressAdapter adapter;
    /**
     * Read once in initViews from the "select" extra and false when absent; it decides both what a
     * tap does and what back returns.
     */
    boolean isSelect;

    @Override
    public MineAddressListPresenter createPresenter() {
        return new MineAddressListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        setTitleWithRightText(R.string.mine_info_address, R.string.mine_info_address_new);
        isSelect = getIntent().getBooleanExtra("select", false);

        mXrvAddress.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mXrvAddress.setEmptyView(new EmptyView(this, R.string.mine_info_address_empty, R.mipmap.ic_mine_info_address_empty));
        mXrvAddress.setAdapter(adapter = new AddressAdapter(R.layout.adapter_mine_info_address_item, new ArrayList<Address>(), this,
                new AddressAdapter.AddressListener<Address>() {
                    @Override
                    public void onItemClick(Address address, int position) {
                        // Outside select mode, a tap on the row itself does nothing here.
                        if (isSelect) {
                            // The result is the launching intent with "address" replaced, so any
                            // other extras the caller sent come back with it; setResult must come
                            // before finish to reach the caller.
                            setResult(RESULT_OK, getIntent().putExtra("address", address));
                            finish();
                        }
                    }

                    @Override
                    public void onEdit(Address address, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("add", false);
                        // The whole Address goes over as a Serializable, so the edit screen starts
                        // from this copy.
                        bundle.putSerializable("address", address);
                        ActivityNavigator.getInstance().startActivityForResult(MineInfoAddressActivity.this, MineInfoAddressEditActivity.class, bundle, REQUEST_EDIT, true);
                    }

                    @Override
                    public void onSetDefault(Address address) {
                        // A tap on the default address takes the default away again.
                        getPresenter().showAddressEdit(address, address.getSetdefault() != 1);
                    }

                    @Override
                    public void onDelete(Address address) {
                        getPresenter().showAddress(address);
                    }
                }));
    }

    /**
     * Loads the list.
     */
    @Override
    protected void onPostCreate() {
        getPresenter().showEmpty();
    }

    @Override
    public void onRightOneClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("add", true);
        ActivityNavigator.getInstance().startActivityForResult(this, MineInfoAddressEditActivity.class, bundle, REQUEST_EDIT, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both add and edit come back here; any RESULT_OK reloads the list rather than patching a
        // row.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            onPostCreate();
        }
    }

    /**
     * In select mode the caller gets back the current state of the address it passed in, or null
     * when that address is gone, which makes it load the default address again.
     */
    @Override
    public void onBackPressed() {
        if (isSelect) {
            Address address = (Address) getIntent().getSerializableExtra("address");
            Address current = null;
            // Matches by addrid, not by object, because the list may have been reloaded. For
            // example, a passed id 7 over rows 3, 7 and 9 returns the row with 7 as it looks now;
            // with no row 7, or with no address passed in, current stays null.
            for (Address item : adapter.getItems()) {
                if (address != null && item.getAddrid() == address.getAddrid()) {
                    current = item;
                }
            }
            // Set before super.onBackPressed, which by default finishes the activity, so the
            // result reaches the caller.
            setResult(RESULT_OK, getIntent().putExtra("address", current));
        }
        super.onBackPressed();
    }

    @Override
    public void showAddressList(List<Address> addresses) {
        adapter.setItems(addresses);
        // The list's loading state is stopped only once the items are in place.
        mXrvAddress.stopLoading();
    }

    @Override
    public void showError(String error) {
        // Loading is stopped on failure too, or the list would keep its loading state.
        mXrvAddress.stopLoading();
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    /**
     * The address was deleted.
     */
    @Override
    public void showAddress(Address address) {
        // Removes only this row from the adapter; unlike a default change, a delete triggers no
        // reload.
        adapter.removeItem(address);
    }

    /**
     * The default changed; the other addresses lose theirs, so the list is loaded again.
     */
    @Override
    public void showAddressUpdate(Address address) {
        onPostCreate();
    }

    /**
     * Setting the default failed.
     */
    @Override
    public void showEmpty(String message) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }
}
