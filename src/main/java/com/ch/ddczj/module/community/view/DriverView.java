/*
 * Callbacks for a screen that receives pages of Driver records and pages of Company records, plus
 * two separate error callbacks that each carry a code and message.
 */
package com.ch.ddczj.module.community.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.community.bean.Company;
import com.ch.ddczj.module.community.bean.Driver;
import com.ch.ddczj.network.response.BasePagerData;

public interface DriverView extends BaseView {
    void showOrganizations(BasePagerData<Driver> basePagerData);

    void showFailure(int errorCode, String errorMessage);

    void showPublishes(BasePagerData<Company> basePagerData);

    void showError(int errorCode, String errorMessage);
}
