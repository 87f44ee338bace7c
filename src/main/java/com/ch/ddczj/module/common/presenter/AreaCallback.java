/*
 * Declares three area-loading steps: all provinces, the cities of a given province, and the
 * counties of a given city.
 */
package com.ch.ddczj.module.common.presenter;

import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.bean.Province;

/**
 * @说明: 地区选择Callback类
 */

public interface AreaCallback {
    void loadProvinces();
    void loadCities(Province province);
    void loadCounties(Province province, City city);
}
