/*
 * Drives the Mine tab's record screens (coupons, points, exhibition tickets, invitations and
 * invitation prizes) against the stub server held in the base class's server field. Each test logs
 * in, may seed or change state through the API service or the server's user record, then starts
 * the screen and reads rows and texts back through the base class's helpers. Lists fill in after
 * start, so assertions on loaded content go through waitUntil or row lookups rather than reading
 * views straight after start. Taps that open another screen are checked through the Robolectric
 * shadow's next started activity.
 */
package com.ch.ddczj.minerecords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ch.ddczj.R;
import com.ch.ddczj.module.mine.MineCouponListActivity;
import com.ch.ddczj.module.mine.MineInvitationActivity;
import com.ch.ddczj.module.mine.MineInvitationHistoryActivity;
import com.ch.ddczj.module.mine.MineInvitationPrizeActivity;
import com.ch.ddczj.module.mine.MineInvitationPrizeHistoryActivity;
import com.ch.ddczj.module.mine.MinePhoneRechargeActivity;
import com.ch.ddczj.module.mine.MinePointsActivity;
import com.ch.ddczj.module.mine.MinePointsDetailsActivity;
import com.ch.ddczj.module.mine.MineTicketsActivity;
import com.ch.ddczj.module.mine.bean.Coupon;
import com.ch.ddczj.network.RetrofitClient;

import java.time.LocalDate;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RecordsTest extends RecordsBase {

    @Test
    public void couponsAreListedPerTab() {
        login();
        MineCouponListActivity coupons = start(MineCouponListActivity.class, null);
        // Both coupons show in the default tab, while tab 1 must show its own coupon and no longer
        // the tab 0 one, so switching tabs replaces the list rather than appending to it.
        row(coupons, "话费充值满30元可用");
        row(coupons, "流量充值满10元可用");
        selectTab(coupons, 1);
        row(coupons, "话费充值满50元可用");
        assertNull(shownRow(coupons, "话费充值满30元可用"));
        selectTab(coupons, 2);
        row(coupons, "话费充值满20元可用");
        selectTab(coupons, 0);
        // Outside select mode a coupon tap leaves the list open and starts the recharge screen
        // instead of returning a result.
        tap(row(coupons, "话费充值满30元可用"));
        assertEquals(MinePhoneRechargeActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectModeReturnsTheTappedCoupon() {
        login();
        // The showSelect extra turns the list into a picker: a tap finishes the screen and hands
        // the Coupon back as a Serializable result extra.
        MineCouponListActivity coupons = start(MineCouponListActivity.class, new Intent().putExtra("showSelect", true));
        tap(row(coupons, "流量充值满10元可用"));
        assertTrue(coupons.isFinishing());
        assertEquals(102, ((Coupon) shadowOf(coupons).getResultIntent().getSerializableExtra("coupon")).getCouponid());
    }

    @Test
    public void pointsAndTheirHistory() {
        login();
        // daily sign-ins on two days, 10 points each
        RetrofitClient.getApiService().signIn().blockingFirst();
        // Moving the stored sign-in date back one day lets the second sign-in count again within
        // the same real day.
        server.user(MOBILE).signdate = LocalDate.now().minusDays(1).toString();
        RetrofitClient.getApiService().signIn().blockingFirst();
        MinePointsActivity points = start(MinePointsActivity.class, null);
        // The points figure is polled because the screen fills it in after start.
        waitUntil(() -> "140".equals(text(points, R.id.tv_points)));
        clickTitleAction(points);
        MinePointsDetailsActivity history = (MinePointsDetailsActivity) next(points);
        assertTrue(texts(row(history, "积分抽奖")).containsAll(java.util.Arrays.asList("-", "20")));
        assertTrue(texts(row(history, "注册赠送")).containsAll(java.util.Arrays.asList("+", "100")));
        RecyclerView list = shownList(history);
        // Scrolling to the last item and idling makes the RecyclerView lay out the bottom rows;
        // only laid-out children are counted below.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        String today = LocalDate.now().toString();
        // Both sign-ins carry today's date even though the stored sign-in date was moved back, so
        // exactly two matching rows are expected.
        assertEquals(2, IntStream.range(0, list.getChildCount()).mapToObj(i -> texts(list.getChildAt(i)))
                .filter(row -> row.contains("每日签到") && row.stream().anyMatch(t -> t.startsWith(today))).count());
    }

    @Test
    public void bookedTicketsAreValidUntilTheExhibitionEnds() {
        login();
        RetrofitClient.getApiService().getExhibitionTicket(501, MOBILE, "王明").blockingFirst();
        MineTicketsActivity tickets = start(MineTicketsActivity.class, null);
        // Booking through the API first puts the ticket, with the visitor's name, into the first
        // tab.
        assertTrue(texts(row(tickets, "天津国际电动车展览会")).contains("王明"));
        selectTab(tickets, 1);
        // Tab 1 has no ticket for this booking, so only its empty placeholder is shown.
        waitUntil(() -> texts(shownList(tickets)).contains("暂无门票"));
    }

    @Test
    public void inviteHistoryAndQrCardShare() {
        login();
        MineInvitationActivity invite = start(MineInvitationActivity.class, null);
        // The QR button is tapped only once it is visible; it must open a dialog, which is closed
        // so the title action can be reached.
        waitUntil(() -> invite.findViewById(R.id.iv_qr_generator).getVisibility() == View.VISIBLE);
        tap(invite.findViewById(R.id.iv_qr_generator));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        clickTitleAction(invite);
        MineInvitationHistoryActivity history = (MineInvitationHistoryActivity) next(invite);
        assertTrue(texts(row(history, "139****0101")).contains("已成功邀请12人"));
    }

    @Test
    public void invitesAreExchangedForAPrize() {
        login();
        MineInvitationPrizeActivity prize = start(MineInvitationPrizeActivity.class, null);
        waitUntil(() -> "可用邀请数：12人".equals(text(prize, R.id.tv_total)));
        tap(prize.findViewById(R.id.tv_exchange));
        confirmDialog();
        // Exchanging the default prize takes the available count from 12 to 2, a cost of 10
        // invites, which matches the 10 in the prize history row.
        waitUntil(() -> "可用邀请数：2人".equals(text(prize, R.id.tv_total)));
        assertEquals("兑换成功", toast());
        clickTitleAction(prize);
        MineInvitationPrizeHistoryActivity history = (MineInvitationPrizeHistoryActivity) next(prize);
        assertTrue(texts(row(history, "10元现金")).contains("10"));
    }
}
