/*
 * Callbacks through which a presenter hands community screen data to its UI. The data is province
 * categories, cities grouped under string keys, and paged lists of supply/demand listings, track
 * areas, organizations and publishes. A message and a failure path carry an error code and text.
 * Because it extends MineStatusView, an implementer also receives those status callbacks.
 */
package com.ch.ddczj.module.community.view;

import com.ch.ddczj.module.category.bean.Category;
import com.ch.ddczj.module.community.bean.Organization;
import com.ch.ddczj.module.community.bean.Publish;
import com.ch.ddczj.module.community.bean.SupplyAndDemand;
import com.ch.ddczj.module.community.bean.TrackArea;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.view.MineStatusView;
import com.ch.ddczj.network.response.BasePagerData;

import java.util.LinkedHashMap;
import java.util.List;

public interface CommunityView extends MineStatusView{
    void showMessage(String message);

    void showFailure(int errorCode, String errorMessage);

    void showProvinceList(List<Category> list);

    /**
     * LinkedHashMap keeps the groups in the order the presenter inserted them, so the UI can show
     * them in that order.
     */
    void showCityGroups(LinkedHashMap<String, List<City>> groupCities);

    void showSupplyDemands(BasePagerData<SupplyAndDemand> basePagerData);

    void showTrackAreas(BasePagerData<TrackArea> basePagerData);

    void showOrganizations(BasePagerData<Organization> basePagerData);

    void showPublishes(BasePagerData<Publish> basePagerData);
}
