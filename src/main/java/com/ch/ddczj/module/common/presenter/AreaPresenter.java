/*
 * Implements the area steps, each subscribing to one API request and routing its list or its error
 * message to a matching AreaView method. The province and city passed in are echoed back alongside
 * the results, so the view knows which parent a list belongs to.
 */
package com.ch.ddczj.module.common.presenter;

import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.common.view.AreaView;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.bean.County;
import com.ch.ddczj.module.mine.bean.Province;

import java.util.List;

/**
 * @说明: 地区选择Presenter类
 */

public class AreaPresenter extends BasePresenter<AreaView> implements AreaCallback{

    public AreaPresenter(AreaView view) {
        super(view);
    }

    /**
     * Province failures go to showProvinceError, while the other two levels use their own error
     * methods.
     */
    @Override
    public void loadProvinces() {
        subscribe(getApi().getProvinceList(), new BaseSubscriber<List<Province>>() {
            @Override
            public void onFailure(String msg, int code) {
                view.showProvinceError(msg);
            }

            @Override
            public void onSuccess(List<Province> data, int code) {
                view.showProvinceList(data);
            }
        });
    }

    @Override
    public void loadCities(final Province province) {
        // province must be non-null; only its getPid value is sent to the server.
        subscribe(getApi().getCityList(province.getPid()), new BaseSubscriber<List<City>>() {
            @Override
            public void onFailure(String msg, int code) {
                view.showCityError(msg);
            }

            @Override
            public void onSuccess(List<City> data, int code) {
                // The province from the request is passed back with the cities, so a reply can be
                // matched to its selection.
                view.showCityList(province, data);
            }
        });
    }

    @Override
    public void loadCounties(final Province province, final City city) {
        // Only city.getCid is sent; province is kept only to echo back to the view.
        subscribe(getApi().getCountyList(city.getCid()), new BaseSubscriber<List<County>>() {
            @Override
            public void onFailure(String msg, int code) {
                view.showCountyError(msg);
            }

            @Override
            public void onSuccess(List<County> data, int code) {
                view.showCountyList(province, city, data);
            }
        });
    }
}
