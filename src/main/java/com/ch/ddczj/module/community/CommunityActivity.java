package com.ch.ddczj.module.community;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.ThisApp;
import com.ch.ddczj.base.mvp.presenter.BasePresenter;
import com.ch.ddczj.base.ui.BaseActivity;
import com.ch.ddczj.base.ui.widget.TitleView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.module.category.bean.Category;
import com.ch.ddczj.module.community.adapter.CityAdapter;
import com.ch.ddczj.module.community.adapter.OrganizationAdapter;
import com.ch.ddczj.module.community.adapter.PublishAdapter;
import com.ch.ddczj.module.community.adapter.TrackAreaAdapter;
import com.ch.ddczj.module.community.presenter.CommunityPresenter;
import com.ch.ddczj.module.community.bean.Organization;
import com.ch.ddczj.module.community.bean.Publish;
import com.ch.ddczj.module.community.bean.SupplyAndDemand;
import com.ch.ddczj.module.community.bean.TrackArea;
import com.ch.ddczj.module.community.view.CommunityView;
import com.ch.ddczj.module.message.bean.PushMessageStateEvent;
import com.ch.ddczj.module.mine.MineSignActivity;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.DimenUtil;
import com.ch.ddczj.utils.Navigator;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityActivity extends BaseActivity implements CommunityView {

    @BindView(R.id.sc_category)
    ScrollView mScCategory;
    @BindView(R.id.rg_category)
    RadioGroup mRgCategory;
    @BindView(R.id.xrv_data)
    XRecycleView mXrvData;
    @BindView(R.id.fl_publish)
    View mPublishBtn;

    RadioButton selectedCategoryButton;

    int initialIndex;
    int initialSubIndex;

    View bannerView;
    RadioGroup publishTypeGroup;
    RadioButton publishTypeButton1;
    RadioButton publishTypeButton2;
    PublishAdapter publishAdapter;
    OrganizationAdapter organizationAdapter;
    TrackAreaAdapter trackAreaAdapter;
    CityAdapter cityAdapter;

    EmptyView emptyView;

    TitleView titleView;

    RecyclerView.ItemDecoration itemDecoration;

    private final static int TYPE_OFFER = 1;

    @Override
    public BasePresenter newPresenter() {
        return createPresenter();
    }

    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        // Missing extras leave both indexes at 0, so the first category and first sub type are the
        // defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            initialIndex = bundle.getInt("index", 0);
            initialSubIndex = bundle.getInt("subIndex", 0);
        }
        setTitleIconAndText(R.mipmap.ic_back_dark, R.string.tab_community);
        // The banner is added as a list header, so it scrolls with the rows and its height is
        // subtracted when sizing the empty view.
        bannerView = LayoutInflater.from(ThisApp.getContext()).inflate(R.layout.layout_category_banner, null);
        publishTypeGroup = (RadioGroup) bannerView.findViewById(R.id.rg_publish_type);
        publishTypeButton1 = (RadioButton) bannerView.findViewById(R.id.rb_publish_type_1);
        publishTypeButton2 = (RadioButton) bannerView.findViewById(R.id.rb_publish_type_2);
        mXrvData.addHeaderView(bannerView);
        mXrvData.setEmptyView(emptyView = new EmptyView(ThisApp.getContext(), R.string.community_publish_distributor_empty, R.mipmap.ic_mine_info_address_empty));
        // Only load-more paging is used. Every list's page 1 is loaded by the setup methods.
        mXrvData.setPullRefreshEnabled(false);
        // Posted to the view's queue so it runs after initView returns and the list has been
        // attached.
        mXrvData.post(new InitRunnable(this));
    }

    @Override
    public void showCategories(List<Category> categoryList) {
        // Cleared first so a repeated call does not append a second set of buttons.
        mRgCategory.removeAllViews();
        int size = categoryList.size();
        // One params object is shared by every button, so each is full width and 55dp high.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(ThisApp.getContext(), 55.0F));
        for (int i = 0; i < size; i++) {
            Category category = categoryList.get(i);
            RadioButton radioButton = (RadioButton) LayoutInflater.from(ThisApp.getContext()).inflate(R.layout.view_category_button, null);
            radioButton.setText(category.getName());
            // The category id is kept as the tag, and selectCategory reads it back as an int.
            radioButton.setTag(category.getId());
            if (i == size - 1) {
                radioButton.setBackgroundResource(R.drawable.selector_category_radiobutton_last);
            }
            // The listener is attached before the group check below, so the initial selection
            // fires it too. An initialIndex at or past size checks nothing.
            radioButton.setOnCheckedChangeListener(new CategoryCheckListener(this, radioButton, category));
            mRgCategory.addView(radioButton, layoutParams);
            if (i == initialIndex) {
                mScCategory.scrollTo(0, (int) radioButton.getY());
                mRgCategory.check(radioButton.getId());
            }
        }
    }

    final void setupOrganizationList(int type, int parentId) {
        // Removed before being added so repeated setups do not stack the same decoration twice.
        mXrvData.removeItemDecoration(itemDecoration);
        mXrvData.setLayoutManager(new GridLayoutManager(ThisApp.getContext(), 2, RecyclerView.VERTICAL, false));
        mXrvData.addItemDecoration(itemDecoration);
        // A fresh adapter with an empty list replaces whatever list type was shown before.
        organizationAdapter = new OrganizationAdapter(R.layout.adapter_community_organization_item, new ArrayList<Organization>(),
                ThisApp.getContext(), new OrganizationClickListener(this));
        mXrvData.setAdapter(organizationAdapter);
        // Retry and load-more carry the type so they reload the same organization type.
        emptyView.setOnRetryListener(new OrganizationEmptyRetryListener(this, type));
        mXrvData.setLoadingListener(new OrganizationLoadMoreListener(this, type));
        ((CommunityPresenter) getPresenter()).loadOrganizations(type, parentId);
    }

    final void setupJobList(int type, int parentId) {
        // The current adapter and layout manager are kept; only the listeners, empty text and data
        // change.
        emptyView.setOnRetryListener(new PublishEmptyRetryListener(this, type));
        mXrvData.setLoadingListener(new PublishLoadMoreListener(this, type));
        // TYPE_OFFER loads offers; any other type loads huntings.
        if (type == TYPE_OFFER) {
            mXrvData.setEmptyText(R.string.community_publish_job_offer_empty);
            ((CommunityPresenter) getPresenter()).loadJobOffers(parentId);
        } else {
            mXrvData.setEmptyText(R.string.community_publish_job_hunting_empty);
            ((CommunityPresenter) getPresenter()).loadJobHuntings(parentId);
        }
    }

    final void setupSupplyDemandList(int type, int parentId) {
        emptyView.setOnRetryListener(new SupplyDemandEmptyRetryListener(this, type));
        mXrvData.setLoadingListener(new SupplyDemandLoadMoreListener(this, type));
        mXrvData.setEmptyText(type == TYPE_OFFER ? R.string.community_publish_supply_empty : R.string.community_publish_demand_empty);
        ((CommunityPresenter) getPresenter()).loadSupplyAndDemands(type, parentId);
    }

    final void setupTrackAreaList() {
        mXrvData.removeItemDecoration(itemDecoration);
        mXrvData.setLayoutManager(new GridLayoutManager(ThisApp.getContext(), 2, RecyclerView.VERTICAL, false));
        mXrvData.addItemDecoration(itemDecoration);
        // Track areas reuse the organization item layout, in a two-column grid.
        trackAreaAdapter = new TrackAreaAdapter(R.layout.adapter_community_organization_item, new ArrayList<TrackArea>(),
                ThisApp.getContext(), new CityClickListener(this));
        mXrvData.setAdapter(trackAreaAdapter);
        emptyView.setOnRetryListener(new EmptyRetryListener(this));
        mXrvData.setLoadingListener(new LoadMoreListener(this));
        ((CommunityPresenter) getPresenter()).loadTrackAreas(TYPE_OFFER);
    }

    // Checks the category at index; for categories 2 and 3 the publish sub type is checked too
    // when already shown, otherwise remembered for later.
    public void selectCategory(int index, int type) {
        View childAt = mRgCategory.getChildAt(index);
        mScCategory.scrollTo(0, (int) childAt.getY());
        if (selectedCategoryButton != null) {
            int categoryType = (int) selectedCategoryButton.getTag();
            // The sub type applies only while the selected category's tag is 2 or 3.
            if (categoryType == 2 || categoryType == 3) {
                if (categoryType == index) {
                    // Type 0 picks the first sub type button; any other value picks the second.
                    publishTypeGroup.check((type == 0 ? publishTypeButton1 : publishTypeButton2).getId());
                } else {
                    // This is stored before the group check below fires the category listener.
                    initialSubIndex = type;
                }
            }
        }
        mRgCategory.check(childAt.getId());
    }

    @Override
    public void showCities(LinkedHashMap<String, List<City>> citiesMap) {
        // LinkedHashMap iteration keeps the groups in the order the presenter built them.
        List<Pair<String, List<City>>> cityGroups = new ArrayList<>();
        for (Map.Entry<String, List<City>> entry : citiesMap.entrySet()) {
            cityGroups.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
        publishTypeGroup.setVisibility(View.GONE);
        cityAdapter.setNewData(cityGroups);
        mXrvData.loadComplete();
        // Cities arrive in one response, so paging ends at once.
        mXrvData.setNoMore(getString(R.string.data_no_more));
        // The empty view fills only the space under the banner. For example, a 1200px list with a
        // 300px banner gives 900px.
        emptyView.getLayoutParams().height = mXrvData.getHeight() - bannerView.getHeight();
        mXrvData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrganizations(BasePagerData<Organization> basePagerData) {
        // Page 1 replaces earlier rows, and later pages append at the end.
        organizationAdapter.setPage(basePagerData.getPageno(), basePagerData.getPagetotal());
        if (basePagerData.getPageno() == 1) {
            mXrvData.setVisibility(View.VISIBLE);
            organizationAdapter.setNewData(null);
        }
        organizationAdapter.addData(organizationAdapter.getDataSize(), basePagerData.getList());
        // With pageno 3 of pagetotal 3, loading stops. pagetotal 0 also ends paging after page 1.
        if (basePagerData.getPageno() < basePagerData.getPagetotal()) {
            mXrvData.loadComplete();
        } else {
            mXrvData.loadComplete();
            mXrvData.setNoMore(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showPublishes(BasePagerData<Publish> basePagerData) {
        // Job lists and supply/demand lists share publishAdapter, so this and showSupplyAndDemands
        // write the same rows.
        publishAdapter.setPage(basePagerData.getPageno(), basePagerData.getPagetotal());
        if (basePagerData.getPageno() == 1) {
            publishTypeGroup.setVisibility(View.VISIBLE);
            publishAdapter.setNewData(null);
            mXrvData.setVisibility(View.VISIBLE);
            emptyView.getLayoutParams().height = mXrvData.getHeight() - bannerView.getHeight();
        }
        publishAdapter.addData(publishAdapter.getDataSize(), basePagerData.getList());
        if (basePagerData.getPageno() < basePagerData.getPagetotal()) {
            mXrvData.loadComplete();
        } else {
            mXrvData.loadComplete();
            mXrvData.setNoMore(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showSupplyAndDemands(BasePagerData<SupplyAndDemand> basePagerData) {
        publishAdapter.setPage(basePagerData.getPageno(), basePagerData.getPagetotal());
        if (basePagerData.getPageno() == 1) {
            publishTypeGroup.setVisibility(View.VISIBLE);
            publishAdapter.setNewData(null);
            mXrvData.setVisibility(View.VISIBLE);
            emptyView.getLayoutParams().height = mXrvData.getHeight() - bannerView.getHeight();
        }
        publishAdapter.addData(publishAdapter.getDataSize(), basePagerData.getList());
        if (basePagerData.getPageno() < basePagerData.getPagetotal()) {
            mXrvData.loadComplete();
        } else {
            mXrvData.loadComplete();
            mXrvData.setNoMore(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showTrackAreas(BasePagerData<TrackArea> basePagerData) {
        trackAreaAdapter.setPage(basePagerData.getPageno(), basePagerData.getPagetotal());
        if (basePagerData.getPageno() == 1) {
            mXrvData.setVisibility(View.VISIBLE);
            trackAreaAdapter.setNewData(null);
        }
        trackAreaAdapter.addData(trackAreaAdapter.getDataSize(), basePagerData.getList());
        if (basePagerData.getPageno() < basePagerData.getPagetotal()) {
            mXrvData.loadComplete();
        } else {
            mXrvData.loadComplete();
            mXrvData.setNoMore(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showLoadError(String errorMsg) {
        mXrvData.loadComplete();
        mXrvData.setVisibility(View.VISIBLE);
        ToastUtil.showToast(ToastUtil.Result.ERROR, errorMsg);
    }

    @Override
    public void showLoadFailure(int type, String errorMsg) {
        // Only type 1 re-shows the list. The publish type bar returns only when publish rows are
        // the current adapter.
        if (type == 1) {
            if (mXrvData.getAdapter() instanceof PublishAdapter) {
                publishTypeGroup.setVisibility(View.VISIBLE);
            }
            mXrvData.setVisibility(View.VISIBLE);
        }
        // Always called so a pending load-more indicator is cleared on any failure.
        mXrvData.loadComplete();
        ToastUtil.showToast(ToastUtil.Result.ERROR, errorMsg);
    }

    @Override
    protected void loadData() {
        ((CommunityPresenter) getPresenter()).loadCategories();
    }

    @Override
    public void onSignSuccess() {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.sign_success);
        Navigator.getInstance().startActivity(this, MineSignActivity.class, null, true);
    }

    @Override
    public void onSignResponse(String result) {
        // A result equal to this literal counts as already signed today, with a success toast and
        // the sign page. Any other text is shown as an error.
        if ("重复操作".equals(result)) {
            ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.sign_today);
            Navigator.getInstance().startActivity(this, MineSignActivity.class, null, true);
        } else {
            ToastUtil.showToast(ToastUtil.Result.ERROR, result);
        }
    }

    /**
     * As a sticky subscriber it gets the last posted state when registered, not just later posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshMessageState(PushMessageStateEvent event) {
        // The event is dropped while titleView is still null.
        if (titleView != null) {
            titleView.setHasUnread(event.isHasUnread());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }
}
