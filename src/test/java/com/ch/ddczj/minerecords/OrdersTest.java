/*
 * Tests the order record screens against orders held by the server for the logged-in user. Group,
 * crowd-funding, rush-buying and warehouse orders are located as rows by their "订单编号" text in the
 * selected tab's list. Actions such as confirming receipt or requesting an exchange are checked in
 * three places: the order's state on the server, the row leaving its tab, and the row appearing in
 * another tab. Detail, prize and express screens are reached by following each started activity
 * with next. A few cases call a screen directly with hand-built beans to cover details without
 * users and orders not yet drawn. order reads the server record by oid whenever a check needs it.
 */
package com.ch.ddczj.minerecords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ch.ddczj.R;
import com.ch.ddczj.module.mine.MineOrderDetailsActivity;
import com.ch.ddczj.module.mine.MineOrdersListActivity;
import com.ch.ddczj.module.mine.MineProductExpressActivity;
import com.ch.ddczj.module.mine.MineRushBuyingDetailsActivity;
import com.ch.ddczj.module.mine.MineRushBuyingListActivity;
import com.ch.ddczj.module.mine.MineRushBuyingPrizeActivity;
import com.ch.ddczj.module.mine.MineWarehouseProductDetailsActivity;
import com.ch.ddczj.module.mine.MineWarehouseProductListActivity;
import com.ch.ddczj.module.mine.bean.RushBuyingRecordDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OrdersTest extends RecordsBase {

    private JSONObject order(long oid) {
        // findFirst().get() throws if no stored order has this oid.
        return server.user(MOBILE).orders.stream().filter(o -> o.getLongValue("oid") == oid).findFirst().get();
    }

    @Test
    public void confirmingReceiptMovesAGroupOrderOutOfItsTab() {
        login();
        MineOrdersListActivity orders = start(MineOrdersListActivity.class, new Intent().putExtra("type", 1));
        // Waits for the first tab to finish loading before switching tabs, so the later checks
        // read a populated pager.
        row(orders, "订单编号：18090200002");
        selectTab(orders, 3);
        View delivered = row(orders, "订单编号：18090500001");
        // shownRow does not wait, so this checks at once that the other order is absent from tab
        // 3.
        assertNull(shownRow(orders, "订单编号：18090200002"));
        // The row's op button asks for confirmation. After confirming, the server state becomes 6
        // and the row leaves this tab.
        tap(delivered.findViewById(R.id.tv_op));
        confirmDialog();
        waitUntil(() -> order(18090500001L).getIntValue("state") == 6);
        waitUntil(() -> shownRow(orders, "订单编号：18090500001") == null);
        selectTab(orders, 0);
        // The confirmed order then shows "已完成" in tab 0.
        waitUntil(() -> texts(row(orders, "订单编号：18090500001")).contains("已完成"));
    }

    @Test
    public void aGroupOrderShowsItsExpressTracking() {
        login();
        MineOrdersListActivity orders = start(MineOrdersListActivity.class, new Intent().putExtra("type", 1));
        // The delivery number opens the express screen. Its mail id joins company and number with
        // a colon.
        tap(row(orders, "订单编号：18090500001").findViewById(R.id.tv_delivery_no));
        MineProductExpressActivity express = (MineProductExpressActivity) next(orders);
        waitUntil(() -> "顺丰速运:SF1029384756".equals(text(express, R.id.tv_mail_id)));
        assertEquals("江苏省南京市秦淮区中山南路88号", text(express, R.id.tv_address));
        assertTrue(texts(express.findViewById(R.id.xrv_express)).contains("顺丰速运已收取快件"));
    }

    @Test
    public void aCrowdFundingOrderOpensItsDetails() {
        login();
        MineOrdersListActivity orders = start(MineOrdersListActivity.class, new Intent().putExtra("type", 2));
        // The list opened with type 2 is titled "众筹订单".
        assertEquals("众筹订单", ((com.ch.ddczj.base.ui.widget.TitleView) orders.findViewById(R.id.title_view)).getTitle());
        tap(row(orders, "订单编号：18090600003"));
        Activity details = next(orders);
        assertTrue(details instanceof MineOrderDetailsActivity);
        assertEquals("待发货", text(details, R.id.tv_state));
        // The crowd-funding details show the deposit block with its ¥200 total.
        assertEquals(View.VISIBLE, details.findViewById(R.id.rl_deposit).getVisibility());
        assertEquals("¥200", text(details, R.id.tv_deposit_total));
    }

    @Test
    public void rushBuyingOrdersLeadToTheirDetailPrizeAndExpress() {
        login();
        MineRushBuyingListActivity orders = start(MineRushBuyingListActivity.class, null);
        // Waits for the initial load before switching to tab 2, where the order ending 006 is
        // listed and the one ending 005 is not.
        row(orders, "订单编号：18090800006");
        selectTab(orders, 2);
        View toShare = row(orders, "订单编号：18090800006");
        assertNull(shownRow(orders, "订单编号：18090100005"));
        tap(toShare.findViewById(R.id.tv_op));
        Dialog share = ShadowDialog.getLatestDialog();
        // The share dialog's people count mentions 2.
        assertTrue(((TextView) share.findViewById(R.id.tv_people)).getText().toString().contains("2"));
        share.dismiss();

        selectTab(orders, 0);
        tap(row(orders, "订单编号：18090100005"));
        MineRushBuyingDetailsActivity details = (MineRushBuyingDetailsActivity) next(orders);
        // From the details, the prize screen and then its express screen are each reached by a tap
        // followed by next.
        waitUntil(() -> "恭喜您获得一等奖！已经发货".equals(text(details, R.id.tv_state)));
        tap(details.findViewById(R.id.tv_prize));
        MineRushBuyingPrizeActivity prize = (MineRushBuyingPrizeActivity) next(details);
        waitUntil(() -> "（3名，从活动全部参与者中抽取）".equals(text(prize, R.id.tv_winners)));
        assertEquals("您的抽奖结果: 一等奖", text(prize, R.id.tv_prize_level));
        tap(prize.findViewById(R.id.tv_express));
        MineProductExpressActivity express = (MineProductExpressActivity) next(prize);
        waitUntil(() -> "中通快递:ZT7788990011".equals(text(express, R.id.tv_mail_id)));
        // a refunded detail that comes without its user list
        RushBuyingRecordDetail refunded = new RushBuyingRecordDetail();
        refunded.setPaystate(1);
        refunded.setRefundstate(1);
        details.showRecordDetail(refunded);
        assertEquals("拼单未成功，已退款", text(details, R.id.tv_state));

        // an order not drawn yet has no winners
        RushBuyingRecordDetail undrawn = new RushBuyingRecordDetail();
        undrawn.setOid(18090800006L);
        // The prize screen started directly with an undrawn order reports zero winners.
        MineRushBuyingPrizeActivity none = start(MineRushBuyingPrizeActivity.class, new Intent().putExtra("rushBuyingDetails", undrawn));
        waitUntil(() -> "（0名，从活动全部参与者中抽取）".equals(text(none, R.id.tv_winners)));
    }

    @Test
    public void warehouseOrdersAreConfirmedAndExchanged() {
        login();
        MineWarehouseProductListActivity orders = start(MineWarehouseProductListActivity.class, null);
        selectTab(orders, 2);
        // Tab 2's op button plus confirming sets state 6, and the row leaves the tab.
        tap(row(orders, "订单编号：18090400007").findViewById(R.id.tv_op));
        confirmDialog();
        waitUntil(() -> order(18090400007L).getIntValue("state") == 6);
        waitUntil(() -> shownRow(orders, "订单编号：18090400007") == null);

        selectTab(orders, 3);
        tap(row(orders, "订单编号：18090200008").findViewById(R.id.tv_op));
        Dialog exchange = ShadowDialog.getLatestDialog();
        tap(exchange.findViewById(R.id.tv_exchange));
        // Exchanging with an empty remark is refused with a toast and changes nothing.
        assertEquals("请输入换货理由", toast());
        ((TextView) exchange.findViewById(R.id.et_remark)).setText("充电器无法充电");
        tap(exchange.findViewById(R.id.tv_exchange));
        // With a remark, the state becomes 7 and the remark is stored. The row leaves tab 3 and
        // row then waits for it in tab 4.
        waitUntil(() -> order(18090200008L).getIntValue("state") == 7);
        assertEquals("充电器无法充电", order(18090200008L).getString("remark"));
        waitUntil(() -> shownRow(orders, "订单编号：18090200008") == null);
        selectTab(orders, 4);
        row(orders, "订单编号：18090200008");
    }

    @Test
    public void aWarehouseOrderIsConfirmedAndExchangedFromItsDetails() {
        login();
        MineWarehouseProductListActivity orders = start(MineWarehouseProductListActivity.class, null);
        selectTab(orders, 2);
        tap(row(orders, "订单编号：18090400007"));
        MineWarehouseProductDetailsActivity details = (MineWarehouseProductDetailsActivity) next(orders);
        assertEquals("待收货", text(details, R.id.tv_state));
        tap(details.findViewById(R.id.tv_op));
        confirmDialog();
        // After confirming on the details screen, the same op button becomes "去换货", which opens
        // the exchange dialog next.
        waitUntil(() -> "去换货".equals(text(details, R.id.tv_op)));
        assertEquals(6, order(18090400007L).getIntValue("state"));

        tap(details.findViewById(R.id.tv_op));
        Dialog exchange = ShadowDialog.getLatestDialog();
        ((TextView) exchange.findViewById(R.id.et_remark)).setText("电机异响");
        tap(exchange.findViewById(R.id.tv_exchange));
        waitUntil(() -> order(18090400007L).getIntValue("state") == 7);
        // After the exchange, the details screen shows the reason under the "换货理由：" title.
        waitUntil(() -> "电机异响".equals(text(details, R.id.tv_remark)));
        assertEquals("换货理由：", text(details, R.id.tv_remark_title));
    }

    @Test
    public void anOrderNotYetSentHasNoTracking() {
        login();
        MineOrdersListActivity orders = start(MineOrdersListActivity.class, new Intent().putExtra("type", 2));
        tap(row(orders, "订单编号：18090300004").findViewById(R.id.tv_delivery_no));
        MineProductExpressActivity express = (MineProductExpressActivity) next(orders);
        // The order ending 004 has no tracking, so the express screen shows its error view with
        // "暂无物流信息".
        waitUntil(() -> express.findViewById(R.id.v_error).getVisibility() == View.VISIBLE);
        assertTrue(texts(express.findViewById(R.id.v_error)).contains("暂无物流信息"));
    }
}
