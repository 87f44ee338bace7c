/*
 * Declares the community section's load operations on top of LoadablePresenter's load(); five take
 * a page number, and two of those also take a filter id.
 */
package com.ch.ddczj.module.community.presenter;

import com.ch.ddczj.module.mine.contract.LoadablePresenter;

/**
 * 社区板块接口
 */

public interface CommunityContract extends LoadablePresenter {

    void loadJobOfferPage(int pageNum);

    void loadOrganizations(int categoryId, int pageNum);

    void loadJobHuntings(int pageNum);

    void loadSupplyDemands(int categoryId, int pageNum);

    void loadCategories();

    void loadTrackAreas(int pageNum);

    void loadCities();
}
