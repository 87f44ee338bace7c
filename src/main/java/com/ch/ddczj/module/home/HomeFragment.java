/*
 * Drives the home tab: a banner carousel, three product-activity grids, a short-video grid, a news
 * summary, an exhibition panel with an embedded web page, and lottery and recharge entries.
 * HomePresenter fetches the data, and its results come back through the view callbacks here. Those
 * callbacks build adapters and hide any panel whose total is zero. The pendingAction field is
 * shared by the click handlers, the page-script bridge and onLoginSucceeded, so an action
 * interrupted by the login screen runs once login succeeds. Unread-message state travels as a
 * sticky EventBus event that drives the title bar's red dot.
 */
package com.ch.ddczj.module.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.ui.BasePresenterFragment;
import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.base.ui.adapter.BasePagerAdapter;
import com.ch.ddczj.base.ui.adapter.BaseRecyclerAdapter;
import com.ch.ddczj.base.ui.widget.MyViewPager;
import com.ch.ddczj.base.ui.widget.MyWebView;
import com.ch.ddczj.base.ui.widget.TitleView;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.account.bean.LogoutEvent;
import com.ch.ddczj.module.exhibition.ExhibitionNameActivity;
import com.ch.ddczj.module.exhibition.ExhibitionPhoneActivity;
import com.ch.ddczj.module.exhibition.view.ExhibitionView;
import com.ch.ddczj.module.exhibition.bean.ExhibitionTicket;
import com.ch.ddczj.module.home.adapter.BannerAdapter;
import com.ch.ddczj.module.home.adapter.NewsAdapter;
import com.ch.ddczj.module.home.adapter.ProductListAdapter;
import com.ch.ddczj.module.home.adapter.RewardHistoryAdapter;
import com.ch.ddczj.module.home.presenter.HomePresenter;
import com.ch.ddczj.module.home.bean.ActivityProduct;
import com.ch.ddczj.module.home.bean.Banner;
import com.ch.ddczj.module.home.bean.CategoryEvent;
import com.ch.ddczj.module.home.bean.CommunityEvent;
import com.ch.ddczj.module.home.bean.News;
import com.ch.ddczj.module.home.bean.RewardHistory;
import com.ch.ddczj.module.home.view.HomeView;
import com.ch.ddczj.module.home.view.NewsListView;
import com.ch.ddczj.module.message.MessageListActivity;
import com.ch.ddczj.module.message.bean.AppMessage;
import com.ch.ddczj.module.message.bean.PushMessageRefreshEvent;
import com.ch.ddczj.module.message.bean.PushMessageStateEvent;
import com.ch.ddczj.module.message.view.AppMessageListView;
import com.ch.ddczj.module.mine.MinePhoneRechargeActivity;
import com.ch.ddczj.module.mine.MineSignActivity;
import com.ch.ddczj.module.video.VideoCardListActivity;
import com.ch.ddczj.module.video.VideoListActivity;
import com.ch.ddczj.module.video.adapter.VideoAdapter;
import com.ch.ddczj.module.video.bean.Video;
import com.ch.ddczj.module.video.view.VideoListView;
import com.ch.ddczj.network.response.BasePagerData;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.DensityUtil;
import com.ch.ddczj.utils.GridSpacingUtil;
import com.ch.ddczj.utils.LogUtils;
import com.ch.ddczj.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment extends BasePresenterFragment<HomePresenter> implements ExhibitionView,
        HomeView, NewsListView, AppMessageListView, VideoListView {

    /**
     * Looping pager backed by bannerAdapter; its page changes are mirrored into mRgBanner through
     * the id scheme set up in showBanners.
     */
    @BindView(R.id.vp_banner)
    MyViewPager mVpBanner;
    /**
     * Created with an empty list in initViews and refilled by showBanners; a tap opens that
     * banner's content as an HTML page in WebActivity.
     */
    BannerAdapter bannerAdapter;
    /**
     * Holds one dot per banner, rebuilt in showBanners; each dot's id is its page index plus 1000.
     */
    @BindView(R.id.rg_banner)
    RadioGroup mRgBanner;
    /**
     * 首页天数适配
     */
    @BindView(R.id.tv_day)
    TextView mTvExhibitionDay;
    RewardHistoryAdapter homeMenuAdapter;

    /**
     * Filled by showNewsList with at most three items.
     */
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;

    /*
     * 各种活动列表
     * */
    @BindView(R.id.xrv_rush_buying)
    RecyclerView mXrvRushBuying;
    /**
     * Like the rush-buying grid, each activity grid gets a 3-column vertical GridLayoutManager and
     * the shared spacing decoration in initViews, and shows at most three products.
     */
    @BindView(R.id.xrv_group_buying)
    RecyclerView mXrvGroupBuying;
    @BindView(R.id.xrv_crowd_funding)
    RecyclerView mXrvCrowdFunding;
    /**
     * 活动列表的容器，没数据的时候整个容器view都不会显示
     */
    @BindView(R.id.ll_rush_buying_panel)
    View mRushBuyingPanel;
    /**
     * Hidden when showHomeProducts receives a zero total for type 1; the crowd-funding panel below
     * does the same for type 2.
     */
    @BindView(R.id.ll_group_buying_panel)
    View mGroupBuyingPanel;
    @BindView(R.id.ll_crowd_funding_panel)
    View mCrowdFundingPanel;
    /**
     * 短视频summary
     */
    @BindView(R.id.xrv_short_video)
    RecyclerView mXrvShortVideo;
    /**
     * 没短视频的时候此区域不显示
     */
    @BindView(R.id.ll_short_video_panel)
    View mShortVideoPanel;
    /**
     * 新闻summary的容器
     */
    @BindView(R.id.ll_news)
    View mNewsPanel;
    /**
     * 展会预约
     */
    @BindView(R.id.iv_exhibition)
    ImageView mIvExhibition;
    /**
     * Made visible only in the ended branch of initData, together with the archive button; the
     * iv_exhibition click handler treats the archive button's visibility as the ended flag.
     */
    @BindView(R.id.iv_exhibition_view)
    View mExhibitionViewBtn;
    @BindView(R.id.iv_exhibition_archive)
    View mExhibitionArchiveBtn;
    /**
     * 积分抽奖
     */
    @BindView(R.id.iv_integral_prize)
    View mIvIntegralPrize;
    /**
     * 购物抽奖
     */
    @BindView(R.id.iv_shopping_prize)
    View mIvShoppingPrize;
    /**
     * 展会内容
     */
    @BindView(R.id.wb_exhibition)
    MyWebView mWbExhibition;
    /**
     * Title bar returned by setTitleIconAndTextWithStyle; refreshMessageState toggles its red dot
     * and guards against it still being null.
     */
    TitleView titleView4;
    /**
     * 登录成功后需要执行的动作
     * 1：获取首页数据
     * 2：打开抽奖页面
     * 3：打开充值页面
     * 4：展会领票
     */
    int pendingAction;

    public HomeFragment() {
        // Defaults to 1, so a login that succeeds before any other action changed it reloads
        // through getPresenter().load().
        pendingAction = 1;
    }

    @Override
    public HomePresenter createPresenter() {
        // The presenter receives this fragment, which implements every view interface the
        // presenter reports to.
        return new HomePresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full data reload only while this tab is visible; a hidden tab loads later through
        // onHiddenChanged when it is shown.
        if (!isHidden()) {
            initData();
        }
        // Messages and banners refresh on every resume, even while hidden, so the red dot and
        // carousel stay current.
        getPresenter().openMessages();
        getPresenter().loadBanners();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the host shows this fragment again, all home sections are reloaded.
        if (!hidden) {
            initData();
        }
    }

    @Override
    protected void initViews() {
        // The left icon leads to onLeftClick and the right icon to onRightOneClick; the returned
        // view is kept so the red dot can be toggled later.
        titleView4 = setTitleIconAndTextWithStyle(R.mipmap.ic_sign, R.string.tab_home, 0, R.mipmap.ic_message);
        //轮播图
        bannerAdapter = new BannerAdapter(new ArrayList<Banner>(), R.layout.layout_photo_item, new BasePagerAdapter.OnItemClickListener<Banner>() {
            @Override
            public void onItemClick(Banner view, int position) {
                // Banner pages open as type "html" with the banner's content as the data and its
                // title shown.
                Bundle b = new Bundle();
                b.putString("type", "html");
                b.putString("data", view.getContent());
                b.putBoolean("hasTitle", true);
                b.putSerializable("title", view.getTitle());
                ActivityNavigator.getInstance().startActivity(getActivity(), WebActivity.class,
                        b, false);
            }
        });
        mVpBanner.setAdapter(bannerAdapter);
        mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A page index maps to a dot id by adding 1000, so selecting page 2 checks id
                // 1002, the id showBanners gave the third dot.
                mRgBanner.check(position + 1000);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVpBanner.setCanLoop(true);
        //活动列表
        int paddingLeft = DensityUtil.getScreenWidth(getContext());
        RecyclerView.ItemDecoration itemDecoration = GridSpacingUtil
                .createItemDecoration(getContext(), paddingLeft, 104, 3, 0, 0);
        // Arguments are three spans, orientation 1 (RecyclerView.VERTICAL) and no reversal; nested
        // scrolling is switched off for each grid so it does not scroll on its own inside a
        // scrolling parent.
        mXrvRushBuying.setLayoutManager(new GridLayoutManager(getContext(), 3, 1, false));
        mXrvRushBuying.addItemDecoration(itemDecoration);
        mXrvRushBuying.setNestedScrollingEnabled(false);
        mXrvGroupBuying.setLayoutManager(new GridLayoutManager(getContext(), 3, 1,
                false));
        mXrvGroupBuying.addItemDecoration(itemDecoration);
        mXrvGroupBuying.setNestedScrollingEnabled(false);
        mXrvCrowdFunding.setLayoutManager(new GridLayoutManager(getContext(), 3, 1,
                false));
        mXrvCrowdFunding.addItemDecoration(itemDecoration);
        mXrvCrowdFunding.setNestedScrollingEnabled(false);
        //展会预约
        float scale = paddingLeft / 1125.f;
        ((View) mIvExhibition.getParent()).setLayoutParams(new LinearLayout.LayoutParams(paddingLeft, (int) (318 * scale)));
        // Sizes scale from a 1125-wide design using the full screen width held in paddingLeft. A
        // width of 1080 gives a scale of 0.96, so the panel's parent is 305 high. The day text box
        // is then 268 by 163, with a left margin of 52 and a top margin of 101 minus 5dp in
        // pixels.
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams((int) (280 * scale), (int)
                (170 * scale));
        params2.setMargins((int) (55 * scale), (int) (106 * scale) - DensityUtil.dpToPx
                (getContext(), 5), 0, 0);
        mTvExhibitionDay.setLayoutParams(params2);
        //抽奖
        int temp = DensityUtil.dpToPx(getContext(), 137);
        // Scaling temp by 390/411 keeps that width-to-height ratio for both prize images; at
        // density 3, temp is 411 px and t is 390 px.
        int t = (int) (temp * 390f / 411f);
        mIvShoppingPrize.setLayoutParams(new LinearLayout.LayoutParams(t, temp));
        // The integral prize's existing params object is edited in place rather than replaced, and
        // it also gets a 45dp left margin.
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) mIvIntegralPrize.getLayoutParams();
        params3.width = t;
        params3.height = temp;
        params3.leftMargin = DensityUtil.dpToPx(getContext(), 45);
        //短视频列表
        mXrvShortVideo.setNestedScrollingEnabled(false);
        //展会内容
        mWbExhibition.addJavascriptInterface(this, "android");
        //新闻列表
        mRvNews.setNestedScrollingEnabled(false);
    }

    @Override
    public void onLeftClick(View v) {
        // Resets pendingAction to 1, so a later onLoginSucceeded repeats this load rather than an
        // older lottery, recharge or ticket action.
        pendingAction = 1;
        getPresenter().load();
    }

    @Override
    public void onRightOneClick(View v) {
        ActivityNavigator.getInstance().startActivity(getActivity(), MessageListActivity.class, null, true);
    }

    @Override
    protected void initData() {
        //加载活动列表
        getPresenter().loadProductList(0);
        // Only type 0 products are requested above; showHomeProducts requests types 1 and 2 as
        // each earlier result arrives.
        getPresenter().openVideos();
        //初始化新闻数据
        getPresenter().loadNews(1);
        //设置展会提醒文字显示
        try {
            // The begin value uses a date-only pattern, so it is midnight at the start of its day
            // in the default time zone, while end is the last second of its day. Comparing both
            // with now picks one of three states: not started (begin > now), running (end >= now)
            // or ended.
            long begin = new SimpleDateFormat("yyyy-MM-dd").parse("2018-10-26").getTime();
            long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2018-10-28 23:59:59").getTime();
            long now = System.currentTimeMillis();
            if (begin > now) {//未开始
                mIvExhibition.setImageResource(R.mipmap.ic_exhibition_day);
                //计算展会天数开始前几天
                Calendar cal = Calendar.getInstance();
                cal.setTime(new Date(now));
                // Days left is the difference of day-of-year values, so the time of day does not
                // matter: day 290 today against day 299 for begin gives 9.
                int d1 = cal.get(Calendar.DAY_OF_YEAR);
                cal.setTime(new Date(begin));
                int d2 = cal.get(Calendar.DAY_OF_YEAR);
                int d = d2 - d1;
                // Always two digits split by a space: 7 shows as "0 7" and 23 as "2 3".
                if (d < 10) {
                    mTvExhibitionDay.setText("0 " + d);
                } else {
                    String str = String.valueOf(d);
                    mTvExhibitionDay.setText(str.charAt(0) + " " + str.charAt(1));
                }
                mTvExhibitionDay.setVisibility(View.VISIBLE);
                // Before the exhibition, only the day counter is shown next to the image.
                mExhibitionArchiveBtn.setVisibility(View.GONE);
                mExhibitionViewBtn.setVisibility(View.GONE);
            } else if (end >= now) {//正在展出
                mIvExhibition.setImageResource(R.mipmap.ic_exhibition_start);
                mTvExhibitionDay.setVisibility(View.GONE);
                mExhibitionArchiveBtn.setVisibility(View.GONE);
                mExhibitionViewBtn.setVisibility(View.GONE);
            } else {//结束
                mIvExhibition.setImageResource(R.mipmap.ic_exhibition_end);
                mTvExhibitionDay.setVisibility(View.GONE);
                mExhibitionArchiveBtn.setVisibility(View.VISIBLE);
                mExhibitionViewBtn.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            // A parse failure only prints the trace; the exhibition image and buttons keep their
            // earlier state, and the web content below still loads.
            e.printStackTrace();
        }
        //加载展会内容
        mWbExhibition.loadUrl("https://www.webhost.example/weixin/app/ticket/2019tianjin/entrance.html");
    }

    @OnClick({R.id.fl_supply, R.id.fl_demand, R.id.fl_job_offer,
            R.id.fl_job_hunting, R.id.ll_exhibition_notice, R.id.iv_exhibition,
            R.id.ll_new_product_coming, R.id.ll_industry_news, R.id.bt_2_wheeled, R.id.bt_3_wheeled, R.id
            .bt_4_wheeled, R.id.bt_motorcycle,
            R.id.bt_parts, R.id.fl_rush_buying, R.id.fl_group_buying, R.id.fl_crowd_funding,R.id.iv_exhibition_archive,
            R.id.iv_exhibition_view, R.id.iv_integral_prize, R.id.iv_shopping_prize, R.id.fl_news_panel, R.id
            .fl_short_video, R.id.iv_recharge})
    public void onClick(View view) {
        // Every id bound in @OnClick is handled here; the login-gated entries set pendingAction
        // before sending the user to LoginActivity.
        switch (view.getId()) {
            case R.id.iv_shopping_prize:
                Bundle b1 = new Bundle();
                b1.putString("title", "购物抽奖");
                b1.putString("type", "url");
                b1.putString("data", "https://www.webhost.example/weixin/app/home/drawRule.html");
                ActivityNavigator.getInstance().startActivity(getActivity(), WebActivity.class, b1, false);
                break;
            case R.id.iv_integral_prize:
                // pendingAction is set before the login check so onLoginSucceeded opens the
                // lottery after login; a logged-in user gets it straight away.
                pendingAction = 2;
                if (!Constants.AppConfig.userInfo.getIsLogin()) {
                    ActivityNavigator.getInstance().startActivity(getActivity(), LoginActivity.class, null, false);
                } else {
                    openLotteryPage();
                }
                break;
            case R.id.iv_recharge:
                // Same pattern with action 3, which onLoginSucceeded maps to openRechargePage.
                pendingAction = 3;
                if (!Constants.AppConfig.userInfo.getIsLogin()) {
                    ActivityNavigator.getInstance().startActivity(getActivity(), LoginActivity.class, null, false);
                } else {
                    openRechargePage();
                }
                break;
            case R.id.fl_news_panel:
                ActivityNavigator.getInstance().startActivity(getActivity(), NewsListActivity.class, null, false);
                break;
            case R.id.fl_short_video:
                ActivityNavigator.getInstance().startActivity(getActivity(), VideoListActivity.class, null, false);
                break;
            case R.id.fl_job_offer:
                // Community entries do not navigate; each posts a CommunityEvent with a fixed
                // argument pair for subscribers elsewhere to act on.
                EventBus.getDefault().post(new CommunityEvent(2, 0));
                break;
            case R.id.fl_supply:
                EventBus.getDefault().post(new CommunityEvent(3, 0));
                break;
            case R.id.fl_demand:
                EventBus.getDefault().post(new CommunityEvent(3, 1));
                break;
            case R.id.fl_job_hunting:
                EventBus.getDefault().post(new CommunityEvent(2, 1));
                break;
            case R.id.ll_exhibition_notice:
                ActivityNavigator.getInstance().startActivity(getActivity(), ExhibitionListActivity.class, null, false);
                break;
            case R.id.iv_exhibition:
                // Acts only while the archive button is hidden, that is, before or during the
                // exhibition as set by initData; once it has ended, taps on the image do nothing.
                if (mExhibitionArchiveBtn.getVisibility() != View.VISIBLE) {
                    if (Constants.AppConfig.userInfo.getIsLogin()) {
                        getPresenter().openExhibitions();
                    } else {
                        ActivityNavigator.getInstance().startActivity(getActivity(), ExhibitionPhoneActivity.class, null, false);
                    }
                }
                break;
            case R.id.iv_exhibition_view:
                Bundle b2 = new Bundle();
                b2.putString("title", "展会风采");
                b2.putString("type", "url");
                b2.putString("data", "https://www.webhost.example/weixin/app/ticket/2019tianjin/achievemien/mien.html");
                ActivityNavigator.getInstance().startActivity(getActivity(), WebActivity.class, b2, false);
                break;
            case R.id.iv_exhibition_archive:
                Bundle b3 = new Bundle();
                b3.putString("title", "展会成果");
                b3.putString("type", "url");
                b3.putString("data", "https://www.webhost.example/weixin/app/ticket/2019tianjin/achievemien/achievement.html");
                ActivityNavigator.getInstance().startActivity(getActivity(), WebActivity.class, b3, false);
                break;
            case R.id.ll_industry_news:
                // Uses the same action 3 and the same recharge page as the iv_recharge entry.
                pendingAction = 3;
                if (!Constants.AppConfig.userInfo.getIsLogin()) {
                    ActivityNavigator.getInstance().startActivity(getActivity(), LoginActivity.class, null, false);
                } else {
                    openRechargePage();
                }
                break;
            case R.id.ll_new_product_coming:
                // Category entries post a CategoryEvent with a fixed value per button instead of
                // opening a screen.
                EventBus.getDefault().post(new CategoryEvent(0));
                break;
            case R.id.bt_2_wheeled:
                EventBus.getDefault().post(new CategoryEvent(3));
                break;
            case R.id.bt_3_wheeled:
                EventBus.getDefault().post(new CategoryEvent(4));
                break;
            case R.id.bt_4_wheeled:
                EventBus.getDefault().post(new CategoryEvent(5));
                break;
            case R.id.bt_motorcycle:
                EventBus.getDefault().post(new CategoryEvent(7));
                break;
            case R.id.bt_parts:
                EventBus.getDefault().post(new CategoryEvent(13));
                break;
            case R.id.fl_rush_buying:
                ActivityNavigator.getInstance().startActivity(getActivity(), RushBuyingListActivity.class, null, false);
                break;
            case R.id.fl_group_buying:
                ActivityNavigator.getInstance().startActivity(getActivity(), GroupBuyingListActivity.class, null, false);
                break;
            case R.id.fl_crowd_funding:
                ActivityNavigator.getInstance().startActivity(getActivity(), CrowdFundingListActivity.class, null, false);
                break;
        }
    }

    private void openLotteryPage() {
        Bundle b = new Bundle();
        b.putString("title", getString(R.string.sign_lottery));
        b.putString("type", "url");
        // The URL carries the uid (formatted with %d, so it must be an integer) and the login
        // token from the global userInfo, so callers reach this only once logged in.
        b.putString("data", String.format("https://www.webhost.example/weixin/share/draw.html?uid=%1$d&token=%2$s",
                Constants.AppConfig.userInfo.getUid(), Constants.AppConfig.userInfo.getLogintoken()));
        ActivityNavigator.getInstance().startActivity(getActivity(), WebActivity.class, b, true);
    }

    private void openRechargePage() {
        ActivityNavigator.getInstance().startActivity(getActivity(), MinePhoneRechargeActivity.class, null, true);
    }

    @Override
    public void showSuccess() {
        // A successful action shows sign_success and then opens MineSignActivity.
        ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.sign_success);
        ActivityNavigator.getInstance().startActivity(getActivity(), MineSignActivity.class, null, true);
    }

    @Override
    public void showToast(String msg) {
        // The message "重复操作" is handled as already done today: a success-style toast with
        // sign_today and the same MineSignActivity as showSuccess. Any other message becomes an
        // error toast.
        if ("重复操作".equals(msg)) {
            ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.sign_today);
            ActivityNavigator.getInstance().startActivity(getActivity(), MineSignActivity.class, null, true);
        } else {
            ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showHomeProducts(int type, final BasePagerData<ActivityProduct> pager) {
        // Types 0, 1 and 2 fill the three grids in turn. A non-empty grid gets at most three
        // items: a total of 2 passes the whole list, and a total of 7 passes subList(0, 3). A zero
        // total hides the panel but still moves on to the next type.
        if (type == 0) {//抢购
            if (pager.getRecordTotal() == 0) {
                mRushBuyingPanel.setVisibility(View.GONE);
            } else {
                mXrvRushBuying.setAdapter(new ProductListAdapter(getActivity(), R.layout
                        .adapter_home_activity_item, pager.getRecordTotal() < 3 ?
                        pager.getList() : pager.getList().subList(0, 3), new BaseRecyclerAdapter.OnItemClickListener<ActivityProduct>() {
                    @Override
                    public void onItemClick(ActivityProduct product, int position) {
                        // Detail pages get the product id in the URL, hasTitle false, and the
                        // product itself as a Serializable extra.
                        Bundle b = new Bundle();
                        b.putString("type", "url");
                        b.putString("data", "https://www.webhost.example/weixin/app" +
                                "/limitbuy/limitbuy.html?pid=" + product.getPid());
                        b.putBoolean("hasTitle", false);
                        b.putSerializable("product", product);
                        ActivityNavigator.getInstance().startActivity(getActivity(), WebActivity.class, b, false);
                    }
                }));
                mRushBuyingPanel.setVisibility(View.VISIBLE);
            }
            // Requesting type 1 only here makes the lists load one after another. Because
            // showHomeProductsError does not continue the chain, an error on type 0 leaves types 1
            // and 2 unrequested for that pass.
            getPresenter().loadProductList(1);
        } else if (type == 1) {//团购
            if (pager.getRecordTotal() == 0) {
                mGroupBuyingPanel.setVisibility(View.GONE);
            } else {
                mXrvGroupBuying.setAdapter(new ProductListAdapter(getActivity(), R.layout
                        .adapter_home_activity_item, pager.getRecordTotal() < 3 ? pager.getList() :
                        pager.getList().subList(0, 3), new BaseRecyclerAdapter
                        .OnItemClickListener<ActivityProduct>() {
                    @Override
                    public void onItemClick(ActivityProduct product, int position) {
                        Bundle b = new Bundle();
                        b.putString("type", "url");
                        b.putString("data", "https://www.webhost.example/weixin/app" +
                                "/groupbuy/groupbuy.html?pid=" + product.getPid());
                        b.putBoolean("hasTitle", false);
                        b.putSerializable("product", product);
                        ActivityNavigator.getInstance().startActivity(getActivity(), WebActivity.class, b, false);
                    }
                }));
                mGroupBuyingPanel.setVisibility(View.VISIBLE);
            }
            // Type 2 is requested after group buying; the crowd-funding branch requests nothing
            // further, which ends the chain.
            getPresenter().loadProductList(2);
        } else if (type == 2) {//众筹
            if (pager.getRecordTotal() == 0) {
                mCrowdFundingPanel.setVisibility(View.GONE);
            } else {
                mXrvCrowdFunding.setAdapter(new ProductListAdapter(getActivity(), R.layout
                        .adapter_home_activity_item, pager.getRecordTotal() < 3 ? pager.getList()
                        : pager.getList().subList(0, 3), new BaseRecyclerAdapter
                        .OnItemClickListener<ActivityProduct>() {
                    @Override
                    public void onItemClick(ActivityProduct product, int position) {
                        Bundle b = new Bundle();
                        b.putString("type", "url");
                        b.putString("data", "https://www.webhost.example/weixin/app" +
                                "/croudfound/crofound.html?pid=" + product.getPid());
                        b.putBoolean("hasTitle", false);
                        b.putSerializable("product", product);
                        ActivityNavigator.getInstance().startActivity(getActivity(), WebActivity.class, b, false);
                    }
                }));
                mCrowdFundingPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showHomeProductsError(int type, String msg) {
        // Only shows a toast; it does not request the next product type.
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    @Override
    public void showRewards(List<RewardHistory> rewards) {
        homeMenuAdapter.setItems(rewards);
    }

    @Override
    public void showRewardsError(String msg) {
        LogUtils.logError("onGetRewardHistoryListFailed=====>" + msg);
    }

    @Override
    public void showHomeError(String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    @Override
    protected void onLoginSucceeded() {
        // Runs only while the tab is visible and dispatches on pendingAction 1 to 4, ignoring
        // other values. pendingAction is not reset here, so the next login repeats the same action
        // unless a click changes it first.
        if (!isHidden()) {
            if (pendingAction == 1) {
                getPresenter().load();
            } else if (pendingAction == 2) {
                openLotteryPage();
            } else if (pendingAction == 3) {
                openRechargePage();
            } else if (pendingAction == 4) {
                // Continues the ticket flow started by goticket before login.
                getPresenter().loadUnreadCount();
            }
        }
    }

    @Override
    protected void onLoginFailed() {

    }

    @Override
    public void onLogoutEvent(LogoutEvent event) {
        // After logout the short-video section is reloaded.
        getPresenter().openVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageList(PushMessageRefreshEvent event) {
        // A push refresh reloads messages; the result updates the red dot through showAppMessages.
        getPresenter().openMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void refreshMessageState(PushMessageStateEvent event) {
        // As a sticky subscriber this receives the last posted state even if it was posted before
        // registration, so the title view may not be assigned yet.
        if (titleView4 != null) {
            titleView4.setRedDotVisible(event.isHasUnread());
        }
    }

    @Override
    public void removeMessage(AppMessage message) {

    }

    @Override
    public void showAppMessages(int type, BasePagerData<AppMessage> pageData) {
        // Scans only the returned page and stops at the first message with state 2; an empty page
        // leaves it false, which clears the dot.
        boolean hasNotRead = false;
        Iterator<AppMessage> iterator = pageData.getList().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getState() == 2) {
                //状态2表示未读
                hasNotRead = true;
                break;
            }
        }
        // Posted sticky, so subscribers that register later, including refreshMessageState, still
        // get the latest unread state.
        EventBus.getDefault().postSticky(new PushMessageStateEvent(hasNotRead));
    }

    @Override
    public void showAppMessagesError(int type, String msg) {
        // When logged out, a failed load clears the dot; when logged in, the last known state is
        // kept.
        if (!Constants.AppConfig.userInfo.getIsLogin()) {
            EventBus.getDefault().postSticky(new PushMessageStateEvent(false));
        }
    }

    @Override
    public void showBookedTicket(ExhibitionTicket ticket) {

    }

    @Override
    public void showBookError(String msg) {

    }

    public void showRequestError(String msg) {

    }

    @Override
    public void showTicket(ExhibitionTicket ticket) {
        // No ticket leads to ExhibitionNameActivity; otherwise a shareable success page opens.
        if (ticket == null) {
            ActivityNavigator.getInstance().startActivity(getActivity(), ExhibitionNameActivity.class,
                    null, true);
        } else {
            Bundle b = new Bundle();
            b.putString("title", "领取成功");
            b.putString("type", "url");
            b.putBoolean("share", true);
            try {
                // URLEncoder turns spaces into '+', so each '+' is rewritten as %20. UTF-8 is a
                // charset every Java runtime supports, so the catch is not expected to run; if it
                // did, the bundle would lack both URLs.
                String name = URLEncoder.encode(ticket.getName(), "utf-8");
                name = name.replaceAll("\\+", "%20");
                b.putString("shareUrl", String.format("https://www.webhost.example/weixin/share/ticket/2019tianjin/tickettianjin.html",
                        URLEncoder.encode(name, "utf-8").replaceAll("\\+", "%20"), ticket.getMobile(), ticket.getTicketno(), ticket.getUsed()));
                // The data page gets the ticket's mobile and used value; %2$d requires the used
                // value to be an integer.
                b.putString("data", String.format("https://www.webhost.example/weixin/app/ticket/2019tianjin/tickettianjin.html?mobile=%1$s&get=%2$d",
                        ticket.getMobile(), ticket.getUsed()));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ActivityNavigator.getInstance().startActivity(getActivity(), WebActivity.class, b, true);
        }
    }

    @Override
    public void showLoadError(String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    //展会风采h5
    @JavascriptInterface
    public void gomien() {
        // Called from the exhibition page's script through the "android" interface registered in
        // initViews. WebView runs such methods on its own background thread, not the main thread.
        // It opens the same page as the iv_exhibition_view button.
        Bundle b = new Bundle();
        b.putString("title", "展会风采");
        b.putString("type", "url");
        b.putString("data", "https://www.webhost.example/weixin/app/ticket/2019tianjin/achievemien/mien.html");
        ActivityNavigator.getInstance().startActivity(getActivity(), WebActivity.class, b, false);
    }

    //展会成果h5
    @JavascriptInterface
    public void goachieve() {
        // Script-side counterpart of the iv_exhibition_archive button, opening the same page.
        Bundle b = new Bundle();
        b.putString("title", "展会成果");
        b.putString("type", "url");
        b.putString("data", "https://www.webhost.example/weixin/app/ticket/2019tianjin/achievemien/achievement.html");
        ActivityNavigator.getInstance().startActivity(getActivity(), WebActivity.class, b, false);
    }

    //展会领票，未登录时先登录
    @JavascriptInterface
    public void goticket() {
        // Without login it records action 4 and opens LoginActivity, after which onLoginSucceeded
        // calls loadUnreadCount; a logged-in user reaches the same request directly.
        if (!Constants.AppConfig.userInfo.getIsLogin()) {
            pendingAction = 4;
            ActivityNavigator.getInstance().startActivity(getActivity(), LoginActivity.class, null, false);
        } else {
            getPresenter().loadUnreadCount();
        }
    }

    @Override
    public void showCount(int count) {
        //展会入场券领取
        Bundle b = new Bundle();
        // Opens the shareable ticket page; the data URL carries the logged-in user's mobile and
        // the received count as its get parameter.
        b.putString("title", "逛展会▪兑好礼");
        b.putString("type", "url");
        b.putBoolean("share", true);
        b.putString("shareUrl", "https://www.webhost.example/weixin/share/ticket/2019tianjin/tickettianjin.html");
        b.putString("data", String.format("https://www.webhost.example/weixin/app/ticket/2019tianjin/tickettianjin.html?mobile=%1$s&get=%2$d",
                Constants.AppConfig.userInfo.getMobile(), count));
        ActivityNavigator.getInstance().startActivity(getActivity(), WebActivity.class, b, true);
    }

    @Override
    public void showNewsList(BasePagerData<News> pageData) {
        // A zero total hides the news panel. Otherwise at most three items are shown, with the
        // layout manager and adapter recreated on each call.
        if (pageData.getRecordTotal() == 0) {
            mNewsPanel.setVisibility(View.GONE);
        } else {
            mRvNews.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mRvNews.setAdapter(new NewsAdapter(getContext(), R.layout
                    .adapter_home_news_list_item, pageData.getRecordTotal() < 3 ? pageData.getList() : pageData
                    .getList().subList(0, 3), new BaseRecyclerAdapter.OnItemClickListener<News>() {
                @Override
                public void onItemClick(News news, int position) {
                    Bundle b = new Bundle();
                    b.putString("title", "新闻");
                    b.putString("type", "url");
                    // Detail opens in NewsDetailsH5Activity with the news id in the URL, sharing
                    // on, and the news object passed along.
                    b.putString("data", "https://www.webhost.example/weixin/app/home/news/news.html?newsid=" + news
                            .getNewsid());
                    b.putBoolean("share", true);
                    b.putSerializable("news", news);
                    ActivityNavigator.getInstance().startActivity(getActivity(), NewsDetailsH5Activity.class, b, false);
                }
            }));
            mNewsPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNewsListError(int type, String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    @Override
    public void onVideoListError(int type, String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    @Override
    public void onVideoListLoaded(final int type, final BasePagerData<Video> pager) {
        // Up to four videos in two columns: a total below 5 passes the whole list, otherwise
        // subList(0, 4) is used. A total of 4 shows all four, and a total of 9 shows the first
        // four.
        if (pager.getRecordTotal() == 0) {
            mShortVideoPanel.setVisibility(View.GONE);
        } else {
            mXrvShortVideo.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mXrvShortVideo.setAdapter(new VideoAdapter(getActivity(), R.layout
                    .adapter_short_video_list_item, pager.getRecordTotal() < 5 ? pager.getList() : pager.getList().subList(0, 4),
                    new BaseRecyclerAdapter.OnItemClickListener<Video>() {
                        @Override
                        public void onItemClick(Video video, int position) {
                            //视频
                            Bundle b = new Bundle();
                            // The bundle passes the full page list rather than the trimmed one,
                            // plus the page number and page total. The adapter position also
                            // indexes the full list because the shown sublist starts at 0.
                            b.putInt("page", pager.getPageno());
                            b.putInt("pageTotal", pager.getPagetotal());
                            b.putInt("position", position);
                            b.putParcelableArrayList("videos", (ArrayList) pager.getList());
                            ActivityNavigator.getInstance().startActivity(getActivity(), VideoCardListActivity.class,
                                    b, false);
                        }
                    }));
            mShortVideoPanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showBanners(List<Banner> banners) {
        // Looping is stopped while items and dots are replaced and restarted afterwards; this runs
        // on every onResume.
        mVpBanner.stopLoop();
        bannerAdapter.replaceItems(banners);
        mRgBanner.removeAllViews();
        int size = DensityUtil.dpToPx(getContext(), 5), sign = DensityUtil.dpToPx(getContext(), 10);
        for (int i = 0; i < banners.size(); i++) {
            RadioButton rb = new RadioButton(getContext());
            RadioGroup.LayoutParams params1 = new RadioGroup.LayoutParams(size, size);
            params1.setMargins(0, 0, sign, 0);
            rb.setLayoutParams(params1);
            // Removing the button drawable leaves only the selector background visible as a 5dp
            // dot, spaced by a 10dp right margin.
            rb.setButtonDrawable(0);
            rb.setBackgroundResource(R.drawable.selector_home_banner_dot);
            // The first dot starts checked to match page 0; an empty banner list adds no dots.
            rb.setChecked(i == 0);
            final int position = i;
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a dot scrolls to its page with animation, and the resulting
                    // onPageSelected checks that dot again.
                    mVpBanner.setCurrentItem(position, true);
                }
            });
            //指示点id为页码加1000，与onPageSelected对应
            rb.setId(i + 1000);
            mRgBanner.addView(rb);
        }
        mVpBanner.startLoop();
    }

    @Override
    public void showBannersError(String msg) {
        ToastUtil.showToast(ToastUtil.Result.ERROR, msg);
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base fragment; the @BindView ids above must exist in it.
        return R.layout.fragment_home;
    }

}
