/*
 * Drives the home screen supplied by HomeBase against the stub server and checks both what it
 * shows and where its taps lead. Each test begins with showHome(), calling login() first when the
 * flow needs a user. It then reads views by id, taps them and checks one of several results: the
 * activity the shared host starts, the URL or extras it carries, a toast, or EventBus events. The
 * home fragment field lets tests call its presenter or methods directly when no tap reaches the
 * path.
 */
package com.ch.ddczj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.home.ExhibitionListActivity;
import com.ch.ddczj.module.home.NewsDetailsH5Activity;
import com.ch.ddczj.module.home.NewsListActivity;
import com.ch.ddczj.module.home.RushBuyingListActivity;
import com.ch.ddczj.module.home.bean.CategoryEvent;
import com.ch.ddczj.module.home.bean.CommunityEvent;
import com.ch.ddczj.module.message.MessageListActivity;
import com.ch.ddczj.module.mine.MineSignActivity;
import com.ch.ddczj.module.video.VideoCardListActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends HomeBase {

    @Test
    public void homeShowsTheServersBannersPanelsAndNews() {
        View home = showHome();
        // The banner pager must hold three pages from the server's banner data.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.vp_banner)).getAdapter().getCount());
        List<String> rush = texts(home.findViewById(R.id.xrv_rush_buying));
        assertTrue(rush.contains("雅迪冠能二代电动车") && rush.contains("台铃锂电轻便车"));
        // Per the assertion message, the rush-buying strip shows only the first three products, so
        // a product past them must be missing.
        assertFalse("first three only", rush.contains("新日电动三轮车"));
        assertTrue(texts(home.findViewById(R.id.xrv_group_buying)).contains("绿源电动车 五人成团"));
        assertTrue(texts(home.findViewById(R.id.xrv_crowd_funding)).contains("智能换电柜众筹"));
        RecyclerView news = home.findViewById(R.id.rv_news);
        assertEquals(3, news.getAdapter().getItemCount());
        assertTrue(texts(news).contains("电动车新国标全面实施"));

        // The first rush-buying card opens WebActivity on the limit-buy page for product 101 and
        // passes the product itself as a serializable extra.
        tap(((RecyclerView) home.findViewById(R.id.xrv_rush_buying)).getChildAt(0));
        Intent page = started(host, WebActivity.class);
        assertTrue(page.getStringExtra("data").endsWith("/limitbuy/limitbuy.html?pid=101"));
        assertTrue(page.getSerializableExtra("product") != null);
        tap(news.getChildAt(0));
        assertTrue(started(host, NewsDetailsH5Activity.class).getStringExtra("data").endsWith("news.html?newsid=401"));
        // The short-video panel fills in later than the other panels, so its visibility is waited
        // for before a card is tapped.
        waitUntil(() -> home.findViewById(R.id.ll_short_video_panel).getVisibility() == View.VISIBLE);
        texts(home);
        tap(((RecyclerView) home.findViewById(R.id.xrv_short_video)).getChildAt(0));
        // The default of -1 makes a missing position extra fail; the first card must send position
        // 0.
        assertEquals(0, started(host, VideoCardListActivity.class).getIntExtra("position", -1));
    }

    /**
     * Checks that a failed banner request ends in a toast; the test passes once any toast appears.
     */
    @Test
    public void aFailedBannerLoadIsToasted() {
        showHome();
        // Stopping the server makes the next banner request fail, and clearing toasts first keeps
        // one left from the initial load from satisfying the wait.
        server.stop();
        ShadowToast.reset();
        home.getPresenter().loadBanners();
        waitUntil(() -> toast() != null);
    }

    /**
     * Removes the home fragment while a video list and news page one are still loading, and fails
     * if either late response throws on the main thread.
     */
    @Test
    public void closingHomeDropsItsPendingVideoAndNewsLoads() {
        showHome();
        List<Throwable> errors = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Uncaught errors are collected instead of ending the run; the previous handler is
        // restored in finally so later tests are unaffected.
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> errors.add(error));
        try {
            home.getPresenter().openVideos();
            home.getPresenter().loadNews(1);
            // commitNow removes the fragment at once, before either response can arrive.
            host.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
            long end = System.currentTimeMillis() + 1000;
            // The condition turns true only after one second of wall time, giving the pending
            // loads that long to deliver to the removed fragment.
            waitUntil(() -> System.currentTimeMillis() > end);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // Comparing the list's text puts any caught error into the failure message, so a single
        // exception replaces the expected [] with its class and message.
        assertEquals("[]", errors.toString());
    }

    @Test
    public void signInTwiceGivesSuccessThenTheRepeatMessage() {
        login();
        View home = showHome();
        ViewGroup title = home.findViewById(R.id.title_view);
        // Title bar children are read by position: 0 signs in, 1 opens messages and 3 is the
        // unread dot.
        waitUntil(() -> title.getChildAt(3).getVisibility() == View.VISIBLE); // unread notices: red dot
        tap(title.getChildAt(0));
        // The first sign-in gives the success toast and the second the already-signed message;
        // each also opens MineSignActivity.
        waitUntil(() -> "签到成功".equals(toast()));
        started(host, MineSignActivity.class);
        tap(title.getChildAt(0));
        waitUntil(() -> "今天已经签到过了".equals(toast()));
        started(host, MineSignActivity.class);
        tap(title.getChildAt(1));
        started(host, MessageListActivity.class);
    }

    @Test
    public void lotteryAsksForLoginThenOpensTheDrawPage() {
        View home = showHome();
        // Without a login the lottery icon opens LoginActivity, and logging in there carries on to
        // the draw page for user 1 with a token.
        tap(home.findViewById(R.id.iv_integral_prize));
        started(host, LoginActivity.class);
        logIn(start(LoginActivity.class, null));
        Intent draw = started(host, WebActivity.class);
        assertTrue(draw.getStringExtra("data").contains("/draw.html?uid=1&token="));
        // The shopping prize icon opens the draw rule page.
        tap(home.findViewById(R.id.iv_shopping_prize));
        assertTrue(started(host, WebActivity.class).getStringExtra("data").endsWith("/drawRule.html"));
    }

    @Test
    public void theEndedExhibitionShowsItsPagesAndTheTicketPage() {
        login();
        View view = showHome();
        // The exhibition tile opens the achievement page, as the test name says for an ended
        // exhibition.
        tap(view.findViewById(R.id.iv_exhibition_view));
        assertTrue(started(host, WebActivity.class).getStringExtra("data").endsWith("/achievemien/mien.html"));
        home.goticket(); // the exhibition page's ticket button
        // The ticket page starts asynchronously, so the test waits for a started activity before
        // reading it; its URL carries the logged-in user's mobile number and get=0.
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertTrue(started(host, WebActivity.class).getStringExtra("data").endsWith("tickettianjin.html?mobile=13800000001&get=0"));
    }

    /**
     * Records each event as text in arrival order so one string compare checks both values and
     * order; subscriber methods are public as EventBus requires.
     */
    public static class Events {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(CategoryEvent e) {
            got.add("category " + e.getIndex());
        }

        @Subscribe
        public void on(CommunityEvent e) {
            got.add("community " + e.getIndex() + "/" + e.getSubIndex());
        }
    }

    @Test
    public void shortcutsPostTheirEvents() {
        View home = showHome();
        Events events = new Events();
        // Registered after showHome(), so only events posted by the taps below are recorded.
        EventBus.getDefault().register(events);
        tap(home.findViewById(R.id.bt_2_wheeled));
        tap(home.findViewById(R.id.bt_parts));
        tap(home.findViewById(R.id.fl_demand));
        tap(home.findViewById(R.id.fl_job_offer));
        // Each shortcut maps to a fixed event: two-wheeled to category 3, parts to category 13,
        // demand to community 3 sub 1 and job offer to community 2 sub 0.
        assertEquals("[category 3, category 13, community 3/1, community 2/0]", events.got.toString());
    }

    @Test
    public void tilesOpenTheirLists() {
        View home = showHome();
        tap(home.findViewById(R.id.fl_news_panel));
        started(host, NewsListActivity.class);
        tap(home.findViewById(R.id.ll_exhibition_notice));
        started(host, ExhibitionListActivity.class);
        tap(home.findViewById(R.id.fl_rush_buying));
        started(host, RushBuyingListActivity.class);
    }
}
