/*
 * Drives the community fragment: each load method either reads a bundled asset or subscribes to an
 * API call, then hides the loading dialog and hands the result to one fragment method. Paged lists
 * request 16 records per page and show the waiting dialog only for page 1, so later pages load
 * without it. On failure the fragment receives the page number with the message. load() and
 * detachView() are forwarded to a companion MineVersionPresenter built in the constructor over the
 * same fragment. Job offers and job huntings are both rewrapped as Publish pages, so one fragment
 * method shows either list.
 */
package com.ch.ddczj.module.community.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ch.ddczj.R;
import com.ch.ddczj.ThisApp;
import com.ch.ddczj.base.data.BaseSubscriber;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.module.category.bean.Category;
import com.ch.ddczj.module.community.CommunityFragment;
import com.ch.ddczj.module.community.bean.JobHunting;
import com.ch.ddczj.module.community.bean.JobOffer;
import com.ch.ddczj.module.community.bean.Organization;
import com.ch.ddczj.module.community.bean.Publish;
import com.ch.ddczj.module.community.bean.SupplyAndDemand;
import com.ch.ddczj.module.community.bean.TrackArea;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.module.mine.contract.MineVersionPresenter;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.TimeUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 社区板块调度器
 *
 */

public class CommunityPresenter extends BasePresenter<CommunityFragment> implements CommunityContract {

    /**
     * Companion presenter sharing this fragment; it receives the load() and detachView() calls
     * forwarded from this class.
     */
    MineVersionPresenter lifecycle;

    public CommunityPresenter(CommunityFragment view) {
        super(view);
        // Built on the same view, so both presenters report to one fragment.
        this.lifecycle = new MineVersionPresenter(view);
    }

    /**
     * Synchronous: reads community_category.json from the app assets on the calling thread, parses
     * it with fastjson and passes the list to showProvinceList. No loading dialog and no failure
     * callback are involved.
     */
    @Override
    public void loadCategories() {
        // 加载分类列表
        String json = TimeUtils.readAssetFile("community_category.json", ThisApp.getContext());
        // The anonymous TypeReference subclass keeps the ArrayList<Category> element type at
        // runtime, which a plain class literal would lose to erasure.
        List<Category> categories = JSON.parseObject(json, new TypeReference<ArrayList<Category>>() {
        });
        view.showProvinceList(categories);
    }

    /**
     * Shows the waiting dialog, then fetches the grouped cities; each callback hides the dialog
     * before reporting.
     */
    @Override
    public void loadCities() {
        // 展示基础数据加载弹窗
        view.showLoadingRes(R.string.waiting);
        // 加载分组的城市
        subscribe(getApi().getDealerAreaList(), new BaseSubscriber<LinkedHashMap<String, List<City>>>() {
            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showMessage(msg);
            }

            // A LinkedHashMap keeps entries in insertion order, so the groups reach the fragment
            // in the order they were parsed from the response.
            @Override
            public void onSuccess(LinkedHashMap<String, List<City>> data, int code) {
                view.hideLoading();
                view.showCityGroups(data);
            }
        });
    }

    /**
     * cityId is passed straight to getOrganizationList together with pageNum and a fixed page size
     * of 16.
     */
    @Override
    public void loadOrganizations(int cityId, int pageNum) {
        // Only the first page shows the blocking waiting dialog; for pageNum 2 and beyond the
        // request runs without it, yet hideLoading still runs in both callbacks.
        if (pageNum == 1) {
            view.showLoadingRes(R.string.waiting);
        }

        subscribe(getApi().getOrganizationList(cityId, pageNum, 16), new BaseSubscriber<BasePagerData<Organization>>() {
            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showFailure(pageNum, msg);
            }

            @Override
            public void onSuccess(BasePagerData<Organization> data, int code) {
                view.hideLoading();
                view.showOrganizations(data);
            }
        });
    }

    /**
     * Fetches a page of job offers, 16 per page, and rewraps it before display so showPublishes
     * receives a BasePagerData<Publish>.
     */
    @Override
    public void loadJobOfferPage(final int pageNum) {

        if (pageNum == 1) {
            view.showLoadingRes(R.string.waiting);
        }
        subscribe(getApi().getJobOfferList(0, pageNum, 16), new BaseSubscriber<BasePagerData<JobOffer>>() {
            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showFailure(pageNum, msg);
            }

            @Override
            public void onSuccess(BasePagerData<JobOffer> data, int code) {
                view.hideLoading();

                // 把职位列表转化为Publish类型的列表
                BasePagerData<Publish> publishData = new BasePagerData<Publish>();
                // Java generics are invariant, so a BasePagerData<JobOffer> cannot stand in for
                // BasePagerData<Publish>; a new page object copies the four paging fields
                // unchanged.
                publishData.setPageno(data.getPageno());
                publishData.setPagetotal(data.getPagetotal());
                publishData.setRecordTotal(data.getRecordTotal());
                publishData.setCount(data.getCount());

                List<Publish> publishes = new ArrayList<>();
                // Each JobOffer is a Publish, so items are added as they are, in server order;
                // getList() must return a list, or the loop throws.
                for (JobOffer item : data.getList()) {
                    publishes.add(item);
                }
                publishData.setList(publishes);
                view.showPublishes(publishData);
            }

        });
    }

    /**
     * Same flow as loadJobOfferPage for job huntings: page 1 shows the dialog, 16 per page, and
     * the result is rewrapped into a Publish page for the same showPublishes call.
     */
    @Override
    public void loadJobHuntings(final int pageNum) {

        if (pageNum == 1) {
            view.showLoadingRes(R.string.waiting);
        }

        subscribe(getApi().getJobHuntingList(0, pageNum, 16), new BaseSubscriber<BasePagerData<JobHunting>>() {
            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showFailure(pageNum, msg);
            }

            @Override
            public void onSuccess(BasePagerData<JobHunting> data, int code) {
                view.hideLoading();

                // 把求职列表转化为Publish类型的列表
                BasePagerData<Publish> publishData = new BasePagerData<Publish>();
                publishData.setPageno(data.getPageno());
                publishData.setPagetotal(data.getPagetotal());
                publishData.setRecordTotal(data.getRecordTotal());
                publishData.setCount(data.getCount());

                List<Publish> publishes = new ArrayList<>();
                // Items are added unchanged; only the container type changes.
                for (JobHunting item : data.getList()) {
                    publishes.add(item);
                }
                publishData.setList(publishes);
                view.showPublishes(publishData);
            }
        });
    }

    /**
     * Filters by categoryId and page; unlike the job lists, the typed page goes straight to
     * showSupplyDemands without conversion.
     */
    @Override
    public void loadSupplyDemands(int categoryId, final int pageNum) {
        if (pageNum == 1) {
            view.showLoadingRes(R.string.waiting);
        }

        subscribe(getApi().getSupplyDemandList(0, categoryId, pageNum, 16), new BaseSubscriber<BasePagerData<SupplyAndDemand>>() {
            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showFailure(pageNum, msg);
            }

            @Override
            public void onSuccess(BasePagerData<SupplyAndDemand> data, int code) {
                view.hideLoading();
                view.showSupplyDemands(data);
            }
        });
    }

    /**
     * Takes only a page number, with no area or category filter; the typed page goes directly to
     * showTrackAreas.
     */
    @Override
    public void loadTrackAreas(final int pageNum) {
        if (pageNum == 1) {
            view.showLoadingRes(R.string.waiting);
        }

        subscribe(getApi().getTrackAreaList(pageNum, 16), new BaseSubscriber<BasePagerData<TrackArea>>() {
            @Override
            public void onFailure(String msg, int code) {
                view.hideLoading();
                view.showFailure(pageNum, msg);
            }

            @Override
            public void onSuccess(BasePagerData<TrackArea> data, int code) {
                view.hideLoading();
                view.showTrackAreas(data);
            }
        });
    }

    /**
     * Delegates to the companion presenter; this class starts no request of its own here.
     */
    @Override
    public void load() {
        if (lifecycle != null) lifecycle.load();

    }

    /**
     * Detaches the companion first, then this presenter through the base class.
     */
    @Override
    public void detachView() {
        if (lifecycle != null) lifecycle.detachView();
        super.detachView();
    }
}
