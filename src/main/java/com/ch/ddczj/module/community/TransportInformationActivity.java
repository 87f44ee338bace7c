/*
 * Shows two paged lists for one area, drivers and transport companies, in a TabsFragment, and
 * routes tab events and presenter results to the matching adapter. initViews reads the area id and
 * builds the shared phone-click listener. It then hands both adapters, their titles and their
 * empty texts to the tabs fragment. onPostCreate and the tab callbacks ask
 * TransportInformationPresenter for page 1 or the next page. Results come back through the view
 * callbacks: showOrganizations and showFailure serve the driver tab, and showPublishes and
 * showError serve the company tab.
 */
package com.ch.ddczj.module.community;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BasePresenterActivity;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.base.ui.listener.OnItemActionListener;
import com.ch.ddczj.module.common.TabsFragment;
import com.ch.ddczj.module.community.adapter.CompanyAdapter;
import com.ch.ddczj.module.community.adapter.DriverAdapter;
import com.ch.ddczj.module.community.bean.Company;
import com.ch.ddczj.module.community.bean.Driver;
import com.ch.ddczj.module.community.presenter.TransportInformationPresenter;
import com.ch.ddczj.module.community.view.DriverView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 运输信息界面
 */
public class TransportInformationActivity extends BasePresenterActivity implements DriverView {
    /**
     * Looked up from the layout in initViews; its pages are the two adapters below, in tab order 0
     * = drivers, 1 = companies.
     */
    TabsFragment tabsFragment;
    DriverAdapter driverAdapter;
    CompanyAdapter companyAdapter;
    /**
     * Shared by both adapters for taps on a phone number; it passes the number to the presenter's
     * showMessage with this activity as context.
     */
    OnItemActionListener callListener;
    /**
     * Area whose drivers and companies are requested; 0 when the starting intent carries no
     * "areaId" extra.
     */
    int areaId;

    @Override
    public TransportInformationPresenter createPresenter() {
        return new TransportInformationPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tabs;
    }

    @Override
    public void initViews() {
        areaId = getIntent().getIntExtra("areaId", 0);

        setTitle(R.string.community_transport_information);
        // If no fragment sits at R.id.tabs, the result is null and the setupPages call below
        // throws.
        tabsFragment = (TabsFragment) getSupportFragmentManager().findFragmentById(R.id.tabs);

        // 监听器需在创建适配器之前生成, 否则适配器拿到的是 null
        callListener = new OnItemActionListener() {
            @Override
            public void onPhoneClick(String phone) {
                ((TransportInformationPresenter) getPresenter()).showMessage(TransportInformationActivity.this, phone);
            }
        };

        // Adapters are added in the same order as the title and empty-text lists, so index 0 of
        // each list belongs to drivers and index 1 to companies; the tab positions handled in the
        // listener rely on that order.
        tabsFragment.setupPages(new ArrayList<PageableAdapter>() {{
            driverAdapter = new DriverAdapter(R.layout.adapter_community_driver_list_item, TransportInformationActivity.this, new ArrayList<Driver>(), callListener);
            add(driverAdapter);
            companyAdapter = new CompanyAdapter(R.layout.adapter_community_transport_company_list_item, TransportInformationActivity.this, new ArrayList<Company>(), callListener);
            add(companyAdapter);
        }}, 1, 1, new ArrayList<Integer>() {{
            add(R.string.community_transport_information_drivers);
            add(R.string.community_transport_information_companies);
        }}, new ArrayList<Integer>() {{
            add(R.string.community_transport_information_drivers_empty);
            add(R.string.community_transport_information_companies_empty);
        }}).setTabListener(new TabsFragment.OnTabActionListener() {
            @Override
            public void onTabSelected(int position) {
                // Position 0 reuses onPostCreate to load driver page 1, and position 1 loads
                // company page 1; any other position does nothing.
                switch (position) {
                    case 0:
                        onPostCreate();
                        break;
                    case 1:
                        TransportInformationPresenter presenter = (TransportInformationPresenter) getPresenter();
                        presenter.loadCompanies(areaId, 1);
                        break;
                }
            }

            @Override
            public void onTabEdit(int position) { // 重新开始加载
                switch (position) {
                    case 0:
                        onPostCreate();
                        break;
                    case 1:
                        TransportInformationPresenter presenter = (TransportInformationPresenter) getPresenter();
                        presenter.loadCompanies(areaId, 1);
                        break;
                }
            }

            @Override
            public void onTabDelete(int position) { // 加载更多
                // The next page is the loaded count plus one, e.g. after 2 pages it asks for page
                // 3; nothing is requested once hasMore reports false.
                switch (position) {
                    case 0:
                        if (driverAdapter.hasMore()) {
                            ((TransportInformationPresenter) getPresenter()).loadDrivers(areaId, driverAdapter.getLoadedCount() + 1);
                        }
                        break;
                    case 1:
                        if (companyAdapter.hasMore()) {
                            ((TransportInformationPresenter) getPresenter()).loadCompanies(areaId, companyAdapter.getLoadedCount() + 1);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onPostCreate() {
        // Starts the driver tab at page 1; the tab callbacks call this again to reload drivers.
        TransportInformationPresenter presenter = (TransportInformationPresenter) getPresenter();
        presenter.loadDrivers(areaId, 1);
    }

    @Override
    public void showOrganizations(BasePagerData<Driver> pagerData) {
        // Driver pages arrive here; the page number and total of this response are recorded in the
        // adapter before its items change.
        driverAdapter.setCounts(pagerData.getPageno(), pagerData.getPagetotal());
        // A page-1 response comes from a first load or a reload, so the items are reset before the
        // merge instead of the new page being appended to earlier rows.
        if (pagerData.getPageno() == 1) {
            driverAdapter.setItems(null);
        }
        driverAdapter.mergeItems(driverAdapter.getItems(), pagerData.getList());
        // The load-more view stops either way; only when the page number reaches the total, e.g.
        // page 3 of 3, is the no-more-data footer shown.
        if (pagerData.getPageno() < pagerData.getPagetotal()) {
            driverAdapter.getLoadMoreView().finishLoadMore();
        } else {
            driverAdapter.getLoadMoreView().finishLoadMore();
            driverAdapter.getLoadMoreView().showFooterText(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showFailure(int code, String message) {
        // Failures reported here stop only the driver list's load-more view, then the message is
        // shown as an error toast.
        driverAdapter.getLoadMoreView().finishLoadMore();
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }

    @Override
    public void showPublishes(BasePagerData<Company> pagerData) {
        // Company pages, handled the same way as the driver pages in showOrganizations.
        companyAdapter.setCounts(pagerData.getPageno(), pagerData.getPagetotal());
        if (pagerData.getPageno() == 1) {
            companyAdapter.setItems(null);
        }
        companyAdapter.mergeItems(companyAdapter.getItems(), pagerData.getList());
        if (pagerData.getPageno() < pagerData.getPagetotal()) {
            companyAdapter.getLoadMoreView().finishLoadMore();
        } else {
            companyAdapter.getLoadMoreView().finishLoadMore();
            companyAdapter.getLoadMoreView().showFooterText(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showError(int code, String message) {
        // Company-tab counterpart of showFailure: it stops only the company list's load-more view.
        companyAdapter.getLoadMoreView().finishLoadMore();
        ToastUtil.showToast(ToastUtil.Result.ERROR, message);
    }
}
