/*
 * Saves a new or changed address through the API and supplies the province, city and county lists
 * for the address form. Both saves show a waiting indicator and hide it on either outcome. On
 * success they pass the same Address back to showAddress; a failed add goes to showError, while a
 * failed edit only shows a toast. Area loading is handed to an AreaPresenter that is built on the
 * first load call and detached along with this presenter.
 */
package com.ch.ddczj.module.mine.contract;

import com.ch.ddczj.R;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.common.presenter.AreaCallback;
import com.ch.ddczj.module.common.presenter.AreaPresenter;
import com.ch.ddczj.module.mine.MineInfoAddressEditActivity;
import com.ch.ddczj.module.mine.bean.Address;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.bean.Province;
import com.ch.ddczj.module.mine.request.AddressRequest;

public class MineAddressEditPresenter extends BasePresenter<MineInfoAddressEditActivity> implements
        AreaCallback {

    /**
     * Null until a load method first runs; it is then created with the current view.
     */
    private AreaPresenter areaPicker;

    public void addAddress(final Address address) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().addAddress(new AddressRequest(address)), new BaseSubscriber<String>() {
            @Override
            public void onSuccess(String data, int code) {
                view.hideLoading();
                // The view gets back the local object that was sent. The string returned by the
                // server is ignored.
                view.showAddress(address);
            }

            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showError(msg);
            }
        });
    }

    public void updateAddress(final Address address) {
        view.showLoadingRes(R.string.waiting);
        subscribe(getApi().editAddress(new AddressRequest(address)), new BaseSubscriber<String>() {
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
    public void loadProvinces() {
        if (areaPicker == null) {
            // Each load method creates the picker if needed, so any of the three can be called
            // first.
            areaPicker = new AreaPresenter(view);
        }
        areaPicker.loadProvinces();
    }

    @Override
    public void loadCities(Province province) {
        if (areaPicker == null) {
            areaPicker = new AreaPresenter(view);
        }
        areaPicker.loadCities(province);
    }

    @Override
    public void loadCounties(Province province, City city) {
        if (areaPicker == null) {
            areaPicker = new AreaPresenter(view);
        }
        areaPicker.loadCounties(province, city);
    }

    @Override
    public void detachView() {
        if (areaPicker != null) {
            // Skipped if no area list was ever loaded. Otherwise the area presenter is detached
            // before this presenter's own base detach.
            areaPicker.detachView();
        }
        super.detachView();
    }
}
