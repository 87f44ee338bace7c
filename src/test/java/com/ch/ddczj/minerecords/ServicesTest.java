/*
 * Exercises the Mine tab's service screens: phone recharge, warehouse settle records, published
 * supplies and invitation prizes. Tests seed the stub server's warehouse and community lists with
 * fastjson objects before starting a screen, so the screen's first load already contains them.
 * Results are checked three ways: the views' texts, the intents a tap starts through the
 * Robolectric shadow, and the server's lists after an action such as a delete. Helpers from the
 * base class log in, start activities, switch tabs and wait for loads.
 */
package com.ch.ddczj.minerecords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.ch.ddczj.R;
import com.ch.ddczj.module.community.PublishDetailsActivity;
import com.ch.ddczj.module.mine.MineInvitationPrizeActivity;
import com.ch.ddczj.module.mine.MinePhoneRechargeActivity;
import com.ch.ddczj.module.mine.MinePublishListActivity;
import com.ch.ddczj.module.mine.MineSettleDetailsActivity;
import com.ch.ddczj.module.mine.MineSettleListActivity;
import com.ch.ddczj.module.mine.bean.PhoneRecharge;
import com.ch.ddczj.module.purchase.PhoneRechargePaymentActivity;
import com.ch.ddczj.module.warehouse.NewSettleActivity;

import org.junit.Test;

public class ServicesTest extends RecordsBase {

    @Test
    public void aRechargeAmountOpensItsPayment() {
        login();
        MinePhoneRechargeActivity recharge = start(MinePhoneRechargeActivity.class, null);
        // The user's number is prefilled in 3-4-4 groups, while the payment extra below is
        // compared with MOBILE itself.
        assertEquals("138 0000 0001", text(recharge, R.id.et_phone));
        GridView call = recharge.findViewById(R.id.gv_call), net = recharge.findViewById(R.id.gv_net);
        assertTrue(texts(call).contains("¥30"));
        assertTrue(texts(net).contains("30M"));
        // The third call amount (index 2) is tapped; its package carries the 99.8 best price
        // asserted below.
        tap(call.getChildAt(2));
        Intent payment = shadowOf(recharge).getNextStartedActivity();
        assertEquals(PhoneRechargePaymentActivity.class.getName(), payment.getComponent().getClassName());
        PhoneRecharge chosen = (PhoneRecharge) payment.getSerializableExtra("phoneRecharge");
        assertEquals(99.8, chosen.getPriceBest(), 0.001);
        assertEquals(MOBILE, chosen.getTargetmobile());
    }

    @Test
    public void anIncompleteNumberCannotBeRecharged() {
        login();
        MinePhoneRechargeActivity recharge = start(MinePhoneRechargeActivity.class, null);
        // "139 1234" has only seven digits, so tapping a package must not start a payment; idle
        // lets the field's listeners run before the tap.
        type(recharge, R.id.et_phone, "139 1234");
        idle();
        tap(((GridView) recharge.findViewById(R.id.gv_net)).getChildAt(0));
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }

    @Test
    public void aDeniedSettleShowsItsReasonAndCanBeRetried() {
        login();
        // A denied entry: checkstate 0 with a reason, and type 3 so the retry intent can be
        // checked against it.
        server.warehouse.settles(1).add(new JSONObject(true).fluentPut("sid", 7001).fluentPut("type", 3).fluentPut("name", "南京城东共享仓")
                .fluentPut("unit", "城东仓储有限公司").fluentPut("contact", "王明").fluentPut("area", "江苏省南京市玄武区")
                .fluentPut("checkstate", 0).fluentPut("reason", "营业执照照片不清晰"));
        MineSettleListActivity settles = start(MineSettleListActivity.class, null);
        row(settles, "南京城东共享仓");
        selectTab(settles, 1);
        // Tab 1 gets no row for this entry, only the empty placeholder.
        waitUntil(() -> texts(shownList(settles)).contains("暂无入驻记录"));
        selectTab(settles, 0);
        tap(row(settles, "南京城东共享仓"));
        MineSettleDetailsActivity details = (MineSettleDetailsActivity) next(settles);
        assertEquals("营业执照照片不清晰", text(details, R.id.tv_reason));
        clickTitleAction(details);
        Intent retry = shadowOf(details).getNextStartedActivity();
        assertEquals(NewSettleActivity.class.getName(), retry.getComponent().getClassName());
        // The retry opens a new settle form for the same type as the denied entry.
        assertEquals(3, retry.getIntExtra("type", 0));
    }

    @Test
    public void aPublishedSupplyIsDeleted() {
        login();
        // The seeded supply has checkstate 2 and is expected under tab 2.
        server.community.supplies.add(new JSONObject(true).fluentPut("sdid", 7002).fluentPut("uid", 1).fluentPut("type", 1)
                .fluentPut("proname", "二手锂电池").fluentPut("price", "200元").fluentPut("quality", "九成新").fluentPut("cid", 3201)
                .fluentPut("contact", "王明").fluentPut("phone", MOBILE).fluentPut("checkstate", 2));
        MinePublishListActivity publish = start(MinePublishListActivity.class, null);
        selectTab(publish, 2);
        // Tapping the row's content area opens the details page, while its delete button asks for
        // confirmation instead.
        tap(row(publish, "二手锂电池").findViewById(R.id.fl_content));
        assertEquals(PublishDetailsActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        tap(row(publish, "二手锂电池").findViewById(R.id.btn_del));
        confirmDialog();
        // the row goes once the server has deleted it; the server's list is read after that, not while it changes
        waitUntil(() -> shownRow(publish, "二手锂电池") == null);
        assertTrue(server.community.supplies.stream().noneMatch(s -> s.getLongValue("sdid") == 7002));
    }

    @Test
    public void aPrizeNeedsEnoughInvites() {
        login();
        MineInvitationPrizeActivity prize = start(MineInvitationPrizeActivity.class, null);
        waitUntil(() -> "可用邀请数：12人".equals(text(prize, R.id.tv_total)));
        // With the second prize selected the exchange is refused with a toast and the count stays
        // at 12, so that prize costs more than the 12 invites available.
        tap(prize.findViewById(R.id.ll_prize_2));
        tap(prize.findViewById(R.id.tv_exchange));
        confirmDialog();
        waitUntil(() -> "邀请人数不足，无法兑换".equals(toast()));
        assertEquals("可用邀请数：12人", text(prize, R.id.tv_total));
    }
}
