/*
 * Hosts a tab strip above a swipeable pager and fills the pager from one of three sources:
 * pageable list adapters, recycler adapters shown in CommonPagerRecyclerView pages, or ready-made
 * views. Style setters record each value in a field and apply it at once when the target view is
 * bound. initViews replays every recorded value, so styling can be chained before or after the
 * layout exists. The setup methods use the pager directly, so the views must be bound before they
 * are called, and each one sizes the tab margins from the page count. Tab selection and per-page
 * gestures are reported by page index to one optional OnTabActionListener.
 */
package com.ch.ddczj.module.common;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.FloatRange;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BaseFragment;
import com.ch.ddczj.base.ui.adapter.BasePagerAdapter;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.adapter.PageableAdapter;
import com.ch.ddczj.base.ui.widget.CommonPagerRecyclerView;
import com.ch.ddczj.base.ui.widget.MyViewPager;
import com.ch.ddczj.base.ui.widget.xrecycleview.EmptyView;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.GridSpacingUtil;

import java.util.List;

/**
 * @说明: Tabs通用Fragment类，包含Tabs置顶ViewPager
 */

public class TabsFragment extends BaseFragment {

    /**
     * Receives tab events by page index. In the list-based setups, a refresh gesture on a page
     * calls onTabEdit and a load-more gesture calls onTabDelete.
     */
    public interface OnTabActionListener {
        void onTabSelected(int index);
        void onTabEdit(int index);
        void onTabDelete(int index);
    }

    /**
     * May be null. Every call site checks it first, so events are dropped until setTabListener is
     * called.
     */
    OnTabActionListener tabListener;
    @BindView(R.id.vp_data)
    MyViewPager mVpData;
    @BindView(R.id.tl_tabs)
    TabLayout mTabLayout;

    /**
     * Style state holds colour resource ids, tab and indicator sizes in dp, and an optional
     * drawable. Each field keeps the last value a setter received, so initViews can apply it once
     * the views are bound.
     */
    int backgroundRes = R.color.colorBackground;
    int indicatorColor = R.color.colorPrimary;
    int tabTextColor = R.color.color_999999;
    int selectedTextColor = R.color.colorPrimary;
    int pagerBackground = R.color.transparent;
    /**
     * Null keeps the layout's own tab background, because initViews applies this field only when
     * it is set.
     */
    Drawable tabBackground;
    float tabHeight = 46f;
    float indicatorHeight = 1f;
    /**
     * Last margin computed by adjustTabOffset. The posted runnable reads it when it runs, not when
     * it is posted.
     */
    float indicatorOffset;
    boolean canSlide = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tabs;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected boolean isLoginTracked() {
        return false;
    }

    @Override
    protected void initViews() {
        // Each setter skips views that are still null, so values set before binding take effect
        // only through this replay.
        setBackgroundRes(backgroundRes);
        setTabHeight(tabHeight);
        if (tabBackground != null) {
            setTabBackground(tabBackground);
        }
        setTabTextColors(tabTextColor, selectedTextColor);
        setIndicatorHeight(indicatorHeight);
        setIndicatorColor(indicatorColor);
        setPagerBackground(pagerBackground);
        // Overrides onTabSelected to pass the tab position to tabListener and does not call super.
        mTabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mVpData) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabListener != null) {
                    tabListener.onTabSelected(tab.getPosition());
                }
            }
        });
        // Links the tabs to the pager, so tab titles come from getPageTitle of whichever adapter a
        // setup method installs.
        mTabLayout.setupWithViewPager(mVpData);
    }

    /**
     * Takes 75dp from each equal tab slot and uses half of the remainder as the side margin,
     * clamped at zero when tabs are narrower than that. For example, a 1080-pixel screen with four
     * tabs, where 75dp is 225 pixels, gives (270 - 225) / 2, about 22 pixels, before the dp
     * conversion.
     */
    private void adjustTabOffset(final int size) {
        //调整Tab宽度
        indicatorOffset = (DensityUtil.getScreenWidth(getContext()) / size - DensityUtil.dp2px(getContext(), 75f))/2;
        if (indicatorOffset < 0f)
            indicatorOffset = 0;
        indicatorOffset = DensityUtil.px2dp(getContext(), indicatorOffset);

        // Deferred with post, so the margin is applied on a later pass of the UI thread rather
        // than inside the setup call.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                GridSpacingUtil.setTabMargin(mTabLayout, (int) indicatorOffset, (int) indicatorOffset);
            }
        });
    }

    /**
     * Installs one page per adapter, each an XRecycleView inflated from adapter_tabs_list_item.
     * titleRes and textRes are indexed by page position, so each needs at least as many entries as
     * there are adapters. A null or empty list leaves the current pager adapter and the margins
     * untouched. Returns this for chaining.
     */
    public TabsFragment setupPages(List<PageableAdapter> adapters, final int layoutType, final int spanCount, final List<Integer> titleRes, final List<Integer> textRes) {
        if (adapters!=null&&adapters.size()>0) {
            mVpData.setAdapter(new BasePagerAdapter<PageableAdapter>(adapters, R.layout.adapter_tabs_list_item) {
                @Override
                public void bindPageView(View convertView, PageableAdapter itemData, int position) {
                    super.bindPageView(convertView, itemData, position);
                    // Copied into a final local so the anonymous listener below reports the page
                    // that was bound.
                    final int pos = position;
                    XRecycleView recyclerView = (XRecycleView) convertView;
                    // LinearLayoutManager.VERTICAL gives a vertical list. Any other layoutType
                    // gives a grid with spanCount columns.
                    if (layoutType == LinearLayoutManager.VERTICAL) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    } else {
                        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
                    }
                    // Each page's empty view takes its text from textRes at the same index and
                    // always uses the same icon.
                    recyclerView.setEmptyView(new EmptyView(getContext(),textRes.get(position), R.mipmap.ic_mine_info_address_empty));
                    // Refresh is forwarded as onTabEdit(pos) and load-more as onTabDelete(pos).
                    recyclerView.setOnXRecycleListener(new XRecycleView.OnXRecycleListener() {
                        @Override
                        public void onRefresh() {
                            if (tabListener!=null) {
                                tabListener.onTabEdit(pos);
                            }
                        }

                        @Override
                        public void onLoadMore() {
                            if (tabListener!=null) {
                                tabListener.onTabDelete(pos);
                            }
                        }
                    });
                    recyclerView.setAdapter(itemData);
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return getString(titleRes.get(position));
                }
            });
            adjustTabOffset(adapters.size());
        }
        return this;
    }

    /**
     * Same flow as setupPages, but each page is a CommonPagerRecyclerView from
     * adapter_tabs_list_item2, configured through chained calls. iconRes, textRes, colorRes and
     * titleRes are all read at the page position.
     */
    public TabsFragment setupRecyclerPages(List<BaseRecyclerAdapter> adapters, final int layoutType, final int spanCount, final List<Integer> titleRes, final List<Integer> textRes, final List<Integer> iconRes, final List<Integer> colorRes) {
        if (adapters!=null&&adapters.size()>0) {
            mVpData.setAdapter(new BasePagerAdapter<BaseRecyclerAdapter>(adapters, R.layout.adapter_tabs_list_item2) {
                @Override
                public void bindPageView(View convertView, BaseRecyclerAdapter itemData, int position) {
                    super.bindPageView(convertView, itemData, position);
                    final int pos = position;
                    ((CommonPagerRecyclerView) convertView)
                            .withLayoutManager(layoutType == LinearLayoutManager.VERTICAL ? new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
                                    : new GridLayoutManager(getContext(), spanCount))
                            .withIconRes(iconRes.get(position))
                            .withTextRes(textRes.get(position))
                            .withColorRes(colorRes.get(position))
                            .withAdapter(itemData)
                            .withListener(new CommonPagerRecyclerView.OnPagerListener() {
                                @Override
                                public void onRefresh() {
                                    if (tabListener!=null) {
                                        tabListener.onTabEdit(pos);
                                    }
                                }

                                @Override
                                public void onLoadMore(int payloads) {
                                    if (tabListener!=null) {
                                        tabListener.onTabDelete(pos);
                                    }
                                }

                                // Page and state notifications from the page view are ignored, so
                                // only refresh and load-more reach tabListener.
                                @Override
                                public void onPageSelected(int page) {

                                }

                                @Override
                                public void onStateChanged(boolean didLoadData) {

                                }
                            });
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return getString(titleRes.get(position));
                }
            });
            adjustTabOffset(adapters.size());
        }
        return this;
    }

    /**
     * Shows the given views as pages, titled by titleRes at the same index. viewPages must be
     * non-null and non-empty, because its size is both the page count and the divisor in
     * adjustTabOffset.
     */
    public TabsFragment setupViewPages(final List<View> viewPages, final List<Integer> titleRes) {
        mVpData.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return viewPages.size();
            }

            // The key object for each page is the view itself, which isViewFromObject matches by
            // identity and destroyItem removes from the container.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(viewPages.get(position));
                return viewPages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titleRes.get(position));
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and recreate every page whenever the adapter
                // is notified of a change.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view==object;
            }
        });
        adjustTabOffset(viewPages.size());
        return this;
    }

    public TabsFragment setTabListener(OnTabActionListener listener) {
        this.tabListener = listener;
        return this;
    }

    public void setSlideEnabled(boolean enabled) {
        // Only forwards the flag to MyViewPager, so the effect depends on that widget.
        mVpData.setCanSlide(enabled);
    }

    public void hideTabs() {
        mTabLayout.setVisibility(View.GONE);
    }

    public TabsFragment setBackgroundRes(@ColorRes int bgRes) {
        this.backgroundRes = bgRes;
        // rootView is null until the layout is inflated; the stored value is applied then by
        // initViews.
        if (rootView !=null) {
            rootView.setBackgroundResource(bgRes);
        }
        return this;
    }

    public TabsFragment setTabHeight(@FloatRange(from = 0) float tabHeight) {
        this.tabHeight = tabHeight;
        if (mTabLayout != null) {
            ViewGroup.LayoutParams params = mTabLayout.getLayoutParams();
            // The stored height is in dp and is converted to pixels only here.
            params.height = DensityUtil.dp2px(getContext(), tabHeight);
            mTabLayout.setLayoutParams(params);
        }
        return this;
    }

    public TabsFragment setTabBackground(Drawable tabBackground) {
        this.tabBackground = tabBackground;
        if (mTabLayout != null) {
            mTabLayout.setBackgroundDrawable(tabBackground);
        }
        return this;
    }

    public TabsFragment setTabTextColors(@ColorRes int tabTextColor, @ColorRes int selectedTextColor) {
        this.tabTextColor = tabTextColor;
        this.selectedTextColor = selectedTextColor;
        if (mTabLayout != null) {
            // Colour resource ids are resolved to colour values at apply time, not when they are
            // stored.
            mTabLayout.setTabTextColors(getResources().getColor(tabTextColor), getResources().getColor(selectedTextColor));
        }
        return this;
    }

    public TabsFragment setIndicatorHeight(@FloatRange(from = 0) float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        if (mTabLayout != null) {
            mTabLayout.setSelectedTabIndicatorHeight(DensityUtil.dp2px(getContext(), indicatorHeight));
        }
        return this;
    }

    public TabsFragment setIndicatorColor(@ColorRes int indicatorColor) {
        this.indicatorColor = indicatorColor;
        if (mTabLayout != null) {
            mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(indicatorColor));
        }
        return this;
    }

    public TabsFragment setPagerBackground(@ColorRes int bgRes) {
        this.pagerBackground = bgRes;
        if (mVpData != null) {
            mVpData.setBackgroundResource(bgRes);
        }
        return this;
    }

    public void setChildText(int page, String text) {
        if (mVpData != null) {
            ((CommonPagerRecyclerView) mVpData.getChildAt(page)).showText(text);
        }
    }

    public void selectTab(int position) {
        if (mTabLayout != null) {
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            // A position with no tab yields null, and the call is then ignored.
            if (tab != null) {
                tab.select();
            }
        }
    }

    public int getSelectedPosition() {
        if (mTabLayout != null) {
            return mTabLayout.getSelectedTabPosition();
        }
        // Returns -1 while the tab layout is not bound.
        return -1;
    }

    public void setTabText(int position, String text) {
        if (mTabLayout != null) {
            mTabLayout.getTabAt(position).setText(text);
        }
    }
}
