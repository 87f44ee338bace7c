/*
 * View contract for a province, city and county picker. Each level has a list callback and an
 * error callback, and lower levels also receive the chosen parent areas.
 */
package com.ch.ddczj.module.common.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.bean.County;
import com.ch.ddczj.module.mine.bean.Province;

import java.util.List;

public interface AreaView extends BaseView {
    void showCountyError(String message);//县列表加载失败

    void showCityError(String message);//市列表加载失败

    void showProvinceList(List<Province> provinces);//显示省列表

    void showCityList(Province province, List<City> cities);//显示市列表

    void showCountyList(Province province, City city, List<County> counties);//显示县列表

    void showProvinceError(String message);//省列表加载失败
}
