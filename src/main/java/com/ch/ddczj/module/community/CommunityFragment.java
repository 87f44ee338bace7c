/*
 * Shows a community screen with a column of category radio buttons on the left and one list on the
 * right. Each time a category is checked, the list's layout, adapter, empty text and paging
 * listener are rebuilt. The presenter delivers categories to showProvinceList, and each category's
 * check handler picks a loader that installs a fresh adapter, points reload and load-more at the
 * presenter, and requests page 1. Results come back through the show methods, which clear on page
 * 1, append later pages and reveal the list hidden during the switch. The publish categories add a
 * two-button sub-tab row in the list header, whose checks choose the query and the target of the
 * floating publish button.
 */
package com.ch.ddczj.module.community;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.mvp.BasePresenter;
import com.ch.ddczj.base.ui.BasePresenterFragment;
import com.ch.ddczj.base.ui.adapter.BaseRecycleAdapter;
import com.ch.ddczj.base.ui.widget.TitleView;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.category.bean.Category;
import com.ch.ddczj.module.community.adapter.CityGroupAdapter;
import com.ch.ddczj.module.community.adapter.OrganizationAdapter;
import com.ch.ddczj.module.community.adapter.TrackAreaAdapter;
import com.ch.ddczj.module.community.adapter.PublishAdapter;
import com.ch.ddczj.module.community.bean.Organization;
import com.ch.ddczj.module.community.bean.Publish;
import com.ch.ddczj.module.community.bean.SupplyAndDemand;
import com.ch.ddczj.module.community.bean.TrackArea;
import com.ch.ddczj.module.community.presenter.CommunityPresenter;
import com.ch.ddczj.module.community.view.CommunityView;
import com.ch.ddczj.module.message.MessageListActivity;
import com.ch.ddczj.module.message.bean.PushMessageStateEvent;
import com.ch.ddczj.module.mine.MineSignActivity;
import com.ch.ddczj.module.mine.bean.City;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.GridSpacingUtil;
import com.ch.ddczj.utils.ImageUtils;
import com.ch.ddczj.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommunityFragment extends BasePresenterFragment implements CommunityView {
    /**
     * Page numbers start at 1. The show methods compare the returned page number with this to
     * decide between replacing and appending, and showFailure compares its type with it.
     */
    private static final int DEFAULT_PAGE = 1;

    @BindView(R.id.sc_category)
    ScrollView mScCategory;
    @BindView(R.id.rg_category)
    RadioGroup mRgCategory;
    @BindView(R.id.xrv_data)
    XRecycleView mXrvData;
    @BindView(R.id.fl_publish)
    View mPublishBtn;

    /**
     * Title view returned when the title bar is set up, kept so unread-message events can toggle
     * its red dot.
     */
    TitleView titleView3;
    /**
     * Header inflated into the list. It holds the banner image and the sub-tab row, and its height
     * is subtracted when sizing the empty view.
     */
    View bannerView;
    RadioGroup publishTypeGroup;
    RadioButton publishTypeButton1;
    RadioButton publishTypeButton2;
    EmptyView emptyView;
    /**
     * Currently checked category button. Its tag holds the category id that selectCategory
     * compares against.
     */
    RadioButton selectedCategoryButton;

    CityGroupAdapter categoryAdapter;
    OrganizationAdapter organizationAdapter;
    PublishAdapter publishAdapter;
    TrackAreaAdapter trackAreaAdapter;
    /**
     * Two-column spacing, created only after the first layout pass in initViews, so it is null
     * until then.
     */
    RecyclerView.ItemDecoration gridDecoration;

    /**
     * initialIndex is the position of the category checked when the categories first arrive.
     * subIndex chooses the publish sub-tab: 1 for the second button, anything else for the first.
     */
    int initialIndex, subIndex;


    @Override
    public BasePresenter createPresenter() {
        return createCommunityPresenter();
    }

    public CommunityPresenter createCommunityPresenter() {
        return new CommunityPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initViews() {
        // Arguments are optional; without them both indexes stay 0, so the first category and its
        // first sub-tab open.
        if (getArguments() != null) {
            initialIndex = getArguments().getInt("index", 0);
            subIndex = getArguments().getInt("subIndex", 0);
        }
        titleView3 = setTitleIconAndTextWithStyle(R.mipmap.ic_sign, R.string.tab_community, 0, R.mipmap.ic_message);
        bannerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_category_banner, null);
        publishTypeGroup = (RadioGroup) bannerView.findViewById(R.id.rg_publish_type);
        publishTypeButton1 = (RadioButton) bannerView.findViewById(R.id.rb_publish_type_1);
        publishTypeButton2 = (RadioButton) bannerView.findViewById(R.id.rb_publish_type_2);
        // The banner becomes a list header, so it scrolls with the items and sits above the empty
        // view.
        mXrvData.addHeaderView(bannerView);
        // One empty view serves the whole fragment; each category swaps its text and reload
        // handler instead of creating a new one.
        mXrvData.setEmptyView(emptyView = new EmptyView(getContext(), R.string.community_publish_distributor_empty, R.mipmap.ic_mine_info_address_empty));
        mXrvData.setFlashEnable(false);
        mXrvData.post(new Runnable() {
            @Override
            public void run() {
                // Deferred until after layout, because the category column's width is 0 before it
                // is measured. Categories are requested only after the decoration exists, since
                // the grid loaders attach gridDecoration.
                int listWidth = DensityUtil.getScreenWidth(getContext()) - mRgCategory.getWidth();
                // The grid gets the screen width minus the column, for example 1080 px minus 270
                // px leaves 810 px to split into 2 columns.
                gridDecoration = GridSpacingUtil.createDecoration(getContext(), listWidth, 110f, 2, 0f, 0f);
                mXrvData.setHeaderFlashWidth(listWidth);
                ((CommunityPresenter) getPresenter()).loadCategories();
            }
        });
    }

    /**
     * The left title icon is the sign icon; its click only asks the presenter to load.
     */
    @Override
    public void onLeftClick(View v) {
        ((CommunityPresenter) getPresenter()).load();
    }

    @Override
    public void onRightOneClick(View v) {
        ActivityNavigator.getInstance().startActivity(getActivity(), MessageListActivity.class, null, true);
    }

    @Override
    public void showProvinceList(final List<Category> provinces) {
        // Rebuilds the column from scratch, so a second call replaces every button and its
        // listener.
        mRgCategory.removeAllViews();
        // Every button fills the column width and is 55 dp tall.
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 55f));
        for (int i = 0, size = provinces.size(); i < size; i++) {
            final Category category = provinces.get(i);
            final RadioButton categoryButton = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.view_category_button, null);
            categoryButton.setText(category.getName()); // 分类名称
            // The switch below is driven by this tag, not by the button's position.
            categoryButton.setTag(category.getId());  // 保存分类id
            // Only the last button gets the closing background.
            if (i == provinces.size() - 1) categoryButton.setBackgroundResource(R.drawable.selector_category_radiobutton_last);

            categoryButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // A check of the button that is already the selected category does
                        // nothing.
                        if (selectedCategoryButton == categoryButton) return;
                        final int categoryId = (int) categoryButton.getTag();
                        selectedCategoryButton = categoryButton;
                        // The list stays invisible until a show method or a failure callback
                        // handles page 1, so the previous category's items never appear under the
                        // new banner.
                        mXrvData.setVisibility(View.INVISIBLE);
                        publishTypeGroup.setVisibility(View.GONE);
                        // Clearing the check makes the later sub-tab check in case 2 or 3 always a
                        // change that fires its listener, even if the same button was checked last
                        // time.
                        publishTypeGroup.check(-1); // 清除选中
                        // The publish button is shown again only by the case 2 and 3 branch.
                        mPublishBtn.setVisibility(View.GONE);
                        // The banner is replaced for every category id, including ids handled by
                        // no case.
                        ImageUtils.loadRoundedImage(getContext(), category.getBanner(), (ImageView) bannerView.findViewById(R.id.iv_banner), DensityUtil.dp2px(getContext(), 4f), 0);
                        // Category ids map to loaders: 0 to city groups, 2 and 3 to publish lists,
                        // 8 to track areas, and 1, 4, 5, 6, 7, 9 and 10 to organization types 1 to
                        // 7 in that order. An id outside these cases loads nothing and leaves the
                        // list invisible.
                        switch (categoryId) {
                            case 0: // 分销配送
                                // Grid spacing is removed before switching to a linear list.
                                // RecyclerView ignores the removal of a decoration that is not
                                // attached.
                                mXrvData.removeItemDecoration(gridDecoration);
                                mXrvData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                // The city group items are given the list width less 40 dp.
                                mXrvData.setAdapter(categoryAdapter = new CityGroupAdapter(R.layout.adapter_category_expandable_item, getActivity(), new ArrayList<Pair<String, List<City>>>(), DensityUtil.getScreenWidth(getContext()) - mRgCategory.getWidth() - DensityUtil.dp2px(getContext(), 40f)));
                                mXrvData.setEmptyViewString(R.string.community_publish_distributor_empty);
                                // Reload and the first load both fetch the whole city list, which
                                // arrives in showCityGroups.
                                emptyView.setOnReloadClickListener(new EmptyView.OnReloadClickListener() {
                                    @Override
                                    public void onReloadClick() {
                                        ((CommunityPresenter) getPresenter()).loadCities();
                                    }
                                });
                                ((CommunityPresenter) getPresenter()).loadCities();
                                break;
                            case 1: // 机构
                                mXrvData.setEmptyViewString(R.string.community_publish_organization_empty);
                                loadOrganizations(1, DEFAULT_PAGE);
                                break;
                            case 2: // 招聘/求职
                            case 3: // 供应/需求
                                mXrvData.removeItemDecoration(gridDecoration);
                                mXrvData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                // A new adapter each time keeps items of the other publish
                                // category out. The sub-tab loaders below append into this
                                // adapter.
                                mXrvData.setAdapter(publishAdapter = new PublishAdapter<>(R.layout.adapter_community_publish_item, new ArrayList<Publish>(), getContext(), new BaseRecycleAdapter.OnItemClickListener<Publish>() {
                                    @Override
                                    public void onItemClick(Publish entity, int position) {
                                        Bundle argument = new Bundle();
                                        argument.putSerializable("publish", entity);
                                        argument.putBoolean("state", false);
                                        ActivityNavigator.getInstance().startActivity(getActivity(), PublishDetailsActivity.class, argument, false);
                                    }
                                }));
                                // The same two buttons serve both categories; only labels and
                                // listeners change, and each new listener replaces the previous
                                // category's.
                                publishTypeButton1.setText(categoryId == 2 ? R.string.community_publish_job_offer : R.string.community_publish_supply);
                                publishTypeButton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        // Only the newly checked button acts. The button being
                                        // unchecked also gets a callback, with false, and ignores
                                        // it.
                                        if (isChecked) {
                                            if (categoryId == 2) {
                                                loadJobs(1, DEFAULT_PAGE);
                                            } else {
                                                loadSupplies(1, DEFAULT_PAGE);
                                            }
                                            // The publish button is re-pointed on each sub-tab
                                            // change. The first tab opens the job-offer form, or
                                            // the supply form with type 1.
                                            mPublishBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (categoryId == 2) {
                                                        ActivityNavigator.getInstance().startActivity(getActivity(), PublishJobOfferActivity.class, null, true);
                                                    } else {
                                                        Bundle argument = new Bundle();
                                                        // Type 1 matches the first sub-tab, as in
                                                        // loadSupplies(1, ...).
                                                        argument.putInt("type", 1);
                                                        ActivityNavigator.getInstance().startActivity(getActivity(), PublishSupplyActivity.class, argument, true);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                                publishTypeButton2.setText(categoryId == 2 ? R.string.community_publish_job_hunting : R.string.community_publish_demand);
                                publishTypeButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        if (isChecked) {
                                            if (categoryId == 2) {
                                                loadJobs(2, DEFAULT_PAGE);
                                            } else {
                                                loadSupplies(2, DEFAULT_PAGE);
                                            }
                                            // The second tab opens the job-hunting form, or the
                                            // supply form with type 2.
                                            mPublishBtn.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (categoryId == 2) {
                                                        ActivityNavigator.getInstance().startActivity(getActivity(), PublishJobHuntingActivity.class, null, true);
                                                    } else {
                                                        Bundle argument = new Bundle();
                                                        argument.putInt("type", 2);
                                                        ActivityNavigator.getInstance().startActivity(getActivity(), PublishSupplyActivity.class, argument, true);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                                // Checking here fires one of the listeners above, which performs
                                // the first load. subIndex 1 picks the second button; any other
                                // value picks the first.
                                publishTypeGroup.check((subIndex == 1 ? publishTypeButton2 : publishTypeButton1).getId());
                                mPublishBtn.setVisibility(View.VISIBLE);
                                break;
                            case 4: // 广告推广
                                mXrvData.setEmptyViewString(R.string.community_publish_advertise_empty);
                                loadOrganizations(2, DEFAULT_PAGE);
                                break;
                            case 5: // 品牌设计
                                mXrvData.setEmptyViewString(R.string.community_publish_design_empty);
                                loadOrganizations(3, DEFAULT_PAGE);
                                break;
                            case 6: // 营销策划
                                mXrvData.setEmptyViewString(R.string.community_publish_marketing_empty);
                                loadOrganizations(4, DEFAULT_PAGE);
                                break;
                            case 7: // 财务
                                mXrvData.setEmptyViewString(R.string.community_publish_finance_empty);
                                loadOrganizations(5, DEFAULT_PAGE);
                                break;
                            case 8: // 货运
                                mXrvData.setEmptyViewString(R.string.community_publish_traffic_empty);
                                loadTrackAreas();
                                break;
                            case 9: // 律师
                                mXrvData.setEmptyViewString(R.string.community_publish_lawyer_empty);
                                loadOrganizations(6, DEFAULT_PAGE);
                                break;
                            case 10: // AI
                                mXrvData.setEmptyViewString(R.string.community_publish_ai_empty);
                                loadOrganizations(7, DEFAULT_PAGE);
                                break;
                        }
                        // The checked button is tinted with the primary color; the else branch
                        // resets the one being unchecked.
                        categoryButton.setTextColor(getResources().getColor(R.color.colorPrimary));
                    } else {
                        categoryButton.setTextColor(getResources().getColor(R.color.textColorPrimary));
                    }
                }
            });
            mRgCategory.addView(categoryButton, lp);
            // initialIndex is a position in the column, unlike the tag ids used by the switch.
            // Checking that button runs the listener above and loads its category.
            if (i == initialIndex) { // 切换到指定分类Tab
                mScCategory.scrollTo(0, (int) categoryButton.getY());
                mRgCategory.check(categoryButton.getId());
            }
        }
    }

    /**
     * Switches the list to a two-column grid of organizations of the given type and requests
     * pageIndex. Removing the decoration before adding it keeps a single copy attached when
     * organization categories follow one another; otherwise RecyclerView would stack the spacing.
     */
    private void loadOrganizations(final int type, int pageIndex) {
        mXrvData.removeItemDecoration(gridDecoration);
        mXrvData.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        mXrvData.addItemDecoration(gridDecoration);
        // A fresh adapter drops the previous type's pages. showOrganizations writes into whichever
        // adapter this field holds.
        mXrvData.setAdapter(organizationAdapter = new OrganizationAdapter(R.layout.adapter_community_organization_item, new ArrayList<Organization>(), getContext(), new BaseRecycleAdapter.OnItemClickListener<Organization>() {
            @Override
            public void onItemClick(Organization entity, int position) {
                Bundle argument = new Bundle();
                argument.putSerializable("organization", entity);
                ActivityNavigator.getInstance().startActivity(getActivity(), OrganizationActivity.class, argument, false);
            }
        }));
        // Reload always restarts at page 1.
        emptyView.setOnReloadClickListener(new EmptyView.OnReloadClickListener() {
            @Override
            public void onReloadClick() {
                ((CommunityPresenter) getPresenter()).loadOrganizations(type, DEFAULT_PAGE);
            }
        });
        // Pull-to-refresh does nothing. Load-more asks for the page after getLoadedCount(), for
        // example page 3 when it returns 2, and stops once hasMore() is false; both are fed by
        // setCounts in showOrganizations.
        mXrvData.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                if (organizationAdapter.hasMore()) {
                    ((CommunityPresenter) getPresenter()).loadOrganizations(type, organizationAdapter.getLoadedCount() + 1);
                }
            }
        });
        ((CommunityPresenter) getPresenter()).loadOrganizations(type, pageIndex);
    }

    /**
     * Re-targets reload, load-more and the empty text at job offers (type 1) or job huntings (any
     * other type) without touching the adapter. It must therefore run after case 2 has installed
     * publishAdapter. Results arrive in showPublishes.
     */
    private void loadJobs(final int type, int pageIndex) {
        emptyView.setOnReloadClickListener(new EmptyView.OnReloadClickListener() {
            @Override
            public void onReloadClick() {
                if (type == 1) {
                    ((CommunityPresenter) getPresenter()).loadJobOfferPage(DEFAULT_PAGE);
                } else {
                    ((CommunityPresenter) getPresenter()).loadJobHuntings(DEFAULT_PAGE);
                }
            }
        });
        mXrvData.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Same paging rule as for organizations: the page after getLoadedCount(), only
                // while hasMore() holds.
                if (publishAdapter.hasMore()) {
                    if (type == 1) {
                        ((CommunityPresenter) getPresenter()).loadJobOfferPage(publishAdapter.getLoadedCount() + 1);
                    } else {
                        ((CommunityPresenter) getPresenter()).loadJobHuntings(publishAdapter.getLoadedCount() + 1);
                    }
                }
            }
        });
        if (type == 1) {
            mXrvData.setEmptyViewString(R.string.community_publish_job_offer_empty);
            ((CommunityPresenter) getPresenter()).loadJobOfferPage(pageIndex);
        } else {
            mXrvData.setEmptyViewString(R.string.community_publish_job_hunting_empty);
            ((CommunityPresenter) getPresenter()).loadJobHuntings(pageIndex);
        }
    }

    /**
     * Same pattern as loadJobs, for supply (type 1) and demand (type 2). Results arrive in
     * showSupplyDemands and go into publishAdapter.
     */
    private void loadSupplies(final int type, int pageIndex) {
        emptyView.setOnReloadClickListener(new EmptyView.OnReloadClickListener() {
            @Override
            public void onReloadClick() {
                ((CommunityPresenter) getPresenter()).loadSupplyDemands(type, DEFAULT_PAGE);
            }
        });
        mXrvData.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                if (publishAdapter.hasMore()) {
                    ((CommunityPresenter) getPresenter()).loadSupplyDemands(type, publishAdapter.getLoadedCount() + 1);
                }
            }
        });
        mXrvData.setEmptyViewString(type == 1 ? R.string.community_publish_supply_empty : R.string.community_publish_demand_empty);
        ((CommunityPresenter) getPresenter()).loadSupplyDemands(type, pageIndex);
    }

    /**
     * Shows a two-column grid of freight areas, reusing the organization item layout and its
     * decoration handling, always starting at page 1. An item click passes only the area id to the
     * transport page.
     */
    private void loadTrackAreas() {
        mXrvData.removeItemDecoration(gridDecoration);
        mXrvData.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        mXrvData.addItemDecoration(gridDecoration);
        mXrvData.setAdapter(trackAreaAdapter = new TrackAreaAdapter(R.layout.adapter_community_organization_item, new ArrayList<TrackArea>(), getContext(), new BaseRecycleAdapter.OnItemClickListener<TrackArea>() {
            @Override
            public void onItemClick(TrackArea entity, int position) {
                Bundle argument = new Bundle();
                argument.putInt("areaId", entity.getAreaid());
                ActivityNavigator.getInstance().startActivity(getActivity(), TransportInformationActivity.class, argument, false);
            }
        }));
        emptyView.setOnReloadClickListener(new EmptyView.OnReloadClickListener() {
            @Override
            public void onReloadClick() {
                ((CommunityPresenter) getPresenter()).loadTrackAreas(DEFAULT_PAGE);
            }
        });
        mXrvData.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                if (trackAreaAdapter.hasMore()) {
                    ((CommunityPresenter) getPresenter()).loadTrackAreas(trackAreaAdapter.getLoadedCount() + 1);
                }
            }
        });
        ((CommunityPresenter) getPresenter()).loadTrackAreas(DEFAULT_PAGE);
    }

    /**
     * Public entry that jumps to a category by position, scrolling the column to its button first.
     */
    public void selectCategory(int categoryIndex, int subCategoryIndex) {
        View categoryButton = mRgCategory.getChildAt(categoryIndex);
        mScCategory.scrollTo(0, (int) categoryButton.getY());
        // Before any category is selected, the sub index passed in is ignored and the stored
        // subIndex stays.
        if (selectedCategoryButton != null) {
            int categoryType = (int) selectedCategoryButton.getTag();
            if (categoryIndex == 2 || categoryIndex == 3) {
                // If the selected category's tag equals the requested position, the category check
                // below changes nothing, so the sub-tab is checked directly. Here 0 picks the
                // first button and any other value the second.
                if (categoryType == categoryIndex) { // 当前已选中该分类, 直接选中二级分类
                    publishTypeGroup.check((subCategoryIndex == 0 ? publishTypeButton1 : publishTypeButton2).getId());
                } else {
                    // Stored so the case 2 or 3 branch uses it when the category check below
                    // fires.
                    subIndex = subCategoryIndex; // 缓存二级分类索引
                }
            }
        }
        mRgCategory.check(categoryButton.getId());
    }

    @Override
    public void showCityGroups(LinkedHashMap<String, List<City>> cityGroups) {
        List<Pair<String, List<City>>> citys = new ArrayList<>();
        for (Map.Entry<String, List<City>> entry : cityGroups.entrySet()) {
            citys.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
        publishTypeGroup.setVisibility(View.GONE);
        categoryAdapter.setData(citys);
        mXrvData.loadComplete();
        mXrvData.setNoMoreText(getString(R.string.data_no_more));
        // The empty view fills the list height below the header; a 1200 px list with a 300 px
        // banner gives a 900 px empty view.
        emptyView.getLayoutParams().height = mXrvData.getHeight() - bannerView.getHeight();
        mXrvData.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrganizations(BasePagerData<Organization> organizations) {
        // Records the page number and page total that load-more reads through hasMore and
        // getLoadedCount.
        organizationAdapter.setCounts(organizations.getPageno(), organizations.getPagetotal());
        if (organizations.getPageno() == DEFAULT_PAGE) {
            mXrvData.setVisibility(View.VISIBLE);
            organizationAdapter.setData(null);
        }
        organizationAdapter.appendData(organizationAdapter.getData(), organizations.getList());
        if (organizations.getPageno() < organizations.getPagetotal()) {
            mXrvData.loadComplete();
        } else {
            mXrvData.loadComplete();
            mXrvData.setNoMoreText(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showPublishes(BasePagerData<Publish> publishes) {
        publishAdapter.setCounts(publishes.getPageno(), publishes.getPagetotal());
        if (publishes.getPageno() == DEFAULT_PAGE) {
            publishTypeGroup.setVisibility(View.VISIBLE);
            publishAdapter.setData(null);
            mXrvData.setVisibility(View.VISIBLE);
            emptyView.getLayoutParams().height = mXrvData.getHeight() - bannerView.getHeight();
        }
        publishAdapter.appendData(publishAdapter.getData(), publishes.getList());
        if (publishes.getPageno() < publishes.getPagetotal()) {
            mXrvData.loadComplete();
        } else {
            mXrvData.loadComplete();
            mXrvData.setNoMoreText(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showSupplyDemands(BasePagerData<SupplyAndDemand> objects) {
        publishAdapter.setCounts(objects.getPageno(), objects.getPagetotal());
        if (objects.getPageno() == DEFAULT_PAGE) {
            publishTypeGroup.setVisibility(View.VISIBLE);
            publishAdapter.setData(null);
            mXrvData.setVisibility(View.VISIBLE);
            emptyView.getLayoutParams().height = mXrvData.getHeight() - bannerView.getHeight();
        }
        publishAdapter.appendData(publishAdapter.getData(), objects.getList());
        if (objects.getPageno() < objects.getPagetotal()) {
            mXrvData.loadComplete();
        } else {
            mXrvData.loadComplete();
            mXrvData.setNoMoreText(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showTrackAreas(BasePagerData<TrackArea> trackAreas) {
        trackAreaAdapter.setCounts(trackAreas.getPageno(), trackAreas.getPagetotal());
        if (trackAreas.getPageno() == DEFAULT_PAGE) {
            mXrvData.setVisibility(View.VISIBLE);
            trackAreaAdapter.setData(null);
        }
        trackAreaAdapter.appendData(trackAreaAdapter.getData(), trackAreas.getList());
        if (trackAreas.getPageno() < trackAreas.getPagetotal()) {
            mXrvData.loadComplete();
        } else {
            mXrvData.loadComplete();
            mXrvData.setNoMoreText(getString(R.string.data_no_more));
        }
    }

    @Override
    public void showMessage(String error) {
        mXrvData.loadComplete();
        mXrvData.setVisibility(View.VISIBLE);
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }

    @Override
    public void showFailure(int type, String error) {
        if (type == DEFAULT_PAGE) {
            if (mXrvData.getAdapter() instanceof PublishAdapter) {
                publishTypeGroup.setVisibility(View.VISIBLE);
            }
            mXrvData.setVisibility(View.VISIBLE);
        }
        mXrvData.loadComplete();
        ToastUtil.showToast(ToastUtil.Result.ERROR, error);
    }

    @Override
    protected void onLoginSucceeded() {
        if (!isHidden()) {
            ((CommunityPresenter) getPresenter()).load();
        }
    }

    @Override
    protected void onLoginFailed() {

    }

    /**
     * Main-thread sticky subscriber, so the last posted unread state reaches a new subscriber too.
     * The event is skipped if initViews has not yet created the title view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshMessageState(PushMessageStateEvent event) {
        if (titleView3 != null) {
            titleView3.setRedDotVisible(event.isHasUnread());
        }
    }

    @Override
    public void showSuccess() {
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.sign_success);
        ActivityNavigator.getInstance().startActivity(getActivity(), MineSignActivity.class, null, true);
    }

    @Override
    public void showToast(String msg) {
        if("重复操作".equals(msg)) {
            ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.sign_today);
            ActivityNavigator.getInstance().startActivity(getActivity(), MineSignActivity.class, null, true);
        } else {
            ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
        }
    }
}
