/*
 * Declares paged loading of driver and company lists filtered by city id.
 */
package com.ch.ddczj.module.community.presenter;

/**
 * 显示运输信息的调度器回调
 *
 */

public interface TransportCallback {

    void loadDrivers(int cityId, int pageNum);

    void loadCompanies(int cityId, int pageNum);

}
