/*
 * Tests the Mine tab fragment inside a plain FragmentActivity, plus the settings hub screen. When
 * logged out, the tab offers login. When logged in, it shows the nickname, points and coupon
 * count, and each tile starts its screen. The sign button signs in once per day, and the sign page
 * shows the running point total. After logout, the tab returns to its logged-out labels once the
 * host is resumed. showMine stores the host controller in a field, and started reads intents
 * queued on that host, so showMine must run before started.
 */
package com.ch.ddczj.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.module.mine.MineFragment;
import com.ch.ddczj.module.mine.MineSettingsActivity;
import com.ch.ddczj.module.mine.MineSignActivity;
import com.ch.ddczj.module.mine.MineSystemSettingsActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MineTabTest extends MineBase {
    /**
     * Kept so that started and the logout test can reach the activity hosting the fragment after
     * showMine returns.
     */
    private ActivityController<FragmentActivity> host;

    /** The Mine tab in a plain activity (MainActivity hosts it in the app). */
    private View showMine() {
        // setup drives the host through create, start and resume, so the fragment can attach to a
        // resumed activity.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MineFragment mine = new MineFragment();
        // commitNow runs the transaction at once, so mine.getView() is non-null on the next line.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return mine.getView();
    }

    private String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** The class of the screen the tab started last. */
    private String started() {
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        // Strips the package part from the short class name: ".module.mine.MineInfoActivity"
        // becomes "MineInfoActivity", while ".module.account.LoginActivity" keeps its prefix.
        // Returns null when nothing was started.
        return intent == null ? null : intent.getComponent().getShortClassName().replace(".module.mine.", "");
    }

    @Test
    public void loggedOutTabOffersTheLogin() {
        View tab = showMine();
        assertEquals("登录/注册", text(tab, R.id.tv_nickname));
        tap(tab.findViewById(R.id.ll_info));
        assertEquals(".module.account.LoginActivity", started());
    }

    @Test
    public void loggedInTabShowsTheUserAndEachTileOpensItsScreen() {
        login();
        View tab = showMine();
        waitUntil(() -> "车友小王".equals(text(tab, R.id.tv_nickname)));
        // The points label shows 120 here. That is the base that each daily sign-in raises in the
        // sign test.
        assertEquals("积分 120", text(tab, R.id.tv_valid_points));
        // The coupon label is the server's couponnum followed by "张".
        assertEquals(server.user(MOBILE).couponnum + "张", text(tab, R.id.tv_total_coupon));
        // Each pair maps a tile id to the screen it should start. Both the crowd-funding and
        // group-buying tiles open MineOrdersListActivity.
        Object[][] tiles = {{R.id.ll_info, "MineInfoActivity"}, {R.id.fl_mine_tickets, "MineTicketsActivity"},
                {R.id.fl_mine_phone_recharge, "MinePhoneRechargeActivity"}, {R.id.fl_mine_settle, "MineSettleListActivity"},
                {R.id.fl_mine_rush_buying, "MineRushBuyingListActivity"}, {R.id.fl_mine_coupon, "MineCouponListActivity"},
                {R.id.fl_mine_points_details, "MinePointsActivity"}, {R.id.fl_mine_publish, "MinePublishListActivity"},
                {R.id.fl_mine_invitation_prize, "MineInvitationActivity"}, {R.id.fl_mine_feedback, "MineFeedbackActivity"},
                {R.id.fl_mine_warehouse, "MineWarehouseProductListActivity"}, {R.id.fl_mine_favourite, "MineFavouriteActivity"},
                {R.id.fl_mine_short_video, "MineShortVideoActivity"}, {R.id.fl_mine_about_us, "MineAboutUsActivity"},
                {R.id.fl_mine_settings, "MineSystemSettingsActivity"}, {R.id.tv_settings, "MineSettingsActivity"},
                {R.id.fl_mine_crowd_funding, "MineOrdersListActivity"}, {R.id.fl_mine_group_buying, "MineOrdersListActivity"}};
        // started takes each intent off the queue, so each assertion sees only the screen its own
        // tap started.
        for (Object[] tile : tiles) {
            tap(tab.findViewById((Integer) tile[0]));
            assertEquals(tile[1], started());
        }
    }

    @Test
    public void signingInFromTheTitleOpensTheSignPageOncePerDay() {
        login();
        View tab = showMine();
        // The title bar's first child is the sign button.
        View sign = ((ViewGroup) tab.findViewById(R.id.title_view)).getChildAt(0);
        tap(sign);
        waitUntil(() -> "签到成功".equals(toast()));
        assertEquals("MineSignActivity", started());
        // The same day's second tap shows the sign_today string instead of a new sign-in, but it
        // still opens the sign page.
        tap(sign);
        waitUntil(() -> host.get().getString(R.string.sign_today).equals(toast()));
        assertEquals("MineSignActivity", started());

        MineSignActivity page = start(MineSignActivity.class, null);
        // One sign-in takes the total from 120 to 130, and the content view is then shown.
        waitUntil(() -> "130".equals(((TextView) page.findViewById(R.id.tv_total_points)).getText().toString()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.sv_content).getVisibility());

        // the next day signs in again
        server.user(MOBILE).signdate = LocalDate.now().minusDays(1).toString();
        tap(sign);
        waitUntil(() -> "签到成功".equals(toast()));
        MineSignActivity nextDay = start(MineSignActivity.class, null);
        waitUntil(() -> "140".equals(((TextView) nextDay.findViewById(R.id.tv_total_points)).getText().toString()));
    }

    @Test
    public void logoutReturnsTheTabToItsLoggedOutState() {
        login();
        View tab = showMine();
        waitUntil(() -> "车友小王".equals(text(tab, R.id.tv_nickname)));
        tap(tab.findViewById(R.id.fl_mine_settings));
        // next builds the settings screen that the tile started from the host.
        Activity settings = next(host.get());
        assertEquals(MineSystemSettingsActivity.class, settings.getClass());
        click(settings, R.id.tv_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(settings::isFinishing);
        // Cycling the host through pause and resume lets the tab redraw for the logged-out state
        // before it is read.
        host.pause().resume();
        assertEquals("登录/注册", text(tab, R.id.tv_nickname));
        // When logged out, the points label is empty instead of showing "积分 0".
        assertEquals("", text(tab, R.id.tv_valid_points));
    }

    @Test
    public void settingsHubShowsTheCouponsAndOpensItsScreens() {
        login();
        MineSettingsActivity hub = start(MineSettingsActivity.class, null);
        assertEquals(server.user(MOBILE).couponnum + "张", ((TextView) hub.findViewById(R.id.tv_total_coupon)).getText().toString());
        // ids and screens are parallel arrays, so index i pairs each hub tile with the screen it
        // should start.
        int[] ids = {R.id.fl_mine_coupon, R.id.fl_mine_tickets, R.id.fl_mine_invitation_prize, R.id.fl_mine_settings, R.id.fl_mine_feedback, R.id.fl_mine_about_us};
        String[] screens = {"MineCouponListActivity", "MineTicketsActivity", "MineInvitationActivity", "MineSystemSettingsActivity", "MineFeedbackActivity", "MineAboutUsActivity"};
        for (int i = 0; i < ids.length; i++) {
            click(hub, ids[i]);
            assertEquals(".module.mine." + screens[i], shadowOf(hub).getNextStartedActivity().getComponent().getShortClassName());
        }
    }
}
