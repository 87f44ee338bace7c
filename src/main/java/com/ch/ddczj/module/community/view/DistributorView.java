/*
 * Callbacks for a screen that receives one page of Distributor records, or an error code and
 * message on failure.
 */
package com.ch.ddczj.module.community.view;

import com.ch.ddczj.base.view.BaseView;
import com.ch.ddczj.module.community.bean.Distributor;
import com.ch.ddczj.network.response.BasePagerData;

public interface DistributorView extends BaseView {
    void showOrganizations(BasePagerData<Distributor> basePagerData);

    void showFailure(int errorCode, String errorMessage);

}
