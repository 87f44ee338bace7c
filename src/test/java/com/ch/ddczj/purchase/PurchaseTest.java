/*
 * Runs the purchase flow end to end: a product page in WebActivity gets a JS buy call that opens
 * the order screen; choosing delivery and submitting opens the payment screen; confirming opens a
 * result screen and leaves an order on the stub server. The logIn hook counts the user's existing
 * orders, and created relies on new orders being appended so it can require exactly one more and
 * return it. Most tests seed an address first, since without one the order screen shows a refusal
 * dialog and closes. Alipay and WeChat both end unpaid here, and the created order is checked for
 * paystate 2.
 */
package com.ch.ddczj.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.module.home.bean.ActivityProduct;
import com.ch.ddczj.module.purchase.PurchaseOrderActivity;
import com.ch.ddczj.module.purchase.PurchasePaymentActivity;
import com.ch.ddczj.module.purchase.PurchasePaymentResultActivity;
import com.ch.ddczj.module.purchase.RushBuyingPaymentResultActivity;
import com.ch.ddczj.utils.PayResultHandler;
import com.ch.ddczj.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class PurchaseTest extends PurchaseBase {
    /** The user's orders before the test (the Mine tab's seeded ones). */
    private int seeded;

    @Before
    public void logIn() {
        login();
        // Counted before any action so created finds the new order at this index.
        seeded = orders().size();
    }

    private List<JSONObject> orders() {
        return server.user(MOBILE).orders;
    }

    /** The order the test created. */
    private JSONObject created() {
        // Exactly one new order is required; a missing or doubled submit fails here instead of
        // returning the wrong order.
        assertEquals(seeded + 1, orders().size());
        return orders().get(seeded);
    }

    /** The product's page in WebActivity (as the Home lists open it), then its JS buy call. */
    private PurchaseOrderActivity buy(ActivityProduct product, String price) {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", product.getName()).putExtra("type", "url")
                .putExtra("data", "https://www.shop.example/weixin/detail.html?pid=" + product.getPid())
                .putExtra("product", product);
        WebActivity web = start(WebActivity.class, page);
        idle();
        // Calls the page's JS buy entry directly with the product id, its picture path and the
        // price under test; a null price is used below for a deposit order.
        web.gobuy(String.valueOf(product.getPid()), "/upload/pro/" + product.getPid() + ".jpg", "7", "标准版", price, "1");
        return (PurchaseOrderActivity) next(web);
    }

    /** Waits for the order to show, then picks courier delivery in the sheet. */
    private void chooseCourier(PurchaseOrderActivity order) {
        waitUntil(() -> order.findViewById(R.id.ll_order).getVisibility() == View.VISIBLE);
        click(order, R.id.fl_post);
        // The sheet is the latest dialog; its own fl_post is a different view from the order
        // screen's row with the same id.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.fl_post).performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
        idle();
    }

    private PurchasePaymentActivity submit(PurchaseOrderActivity order) {
        click(order, R.id.fl_submit);
        return (PurchasePaymentActivity) next(order);
    }

    /** Confirms the payment and waits for the result screen it opens. */
    private Activity pay(PurchasePaymentActivity payment) {
        click(payment, R.id.tv_confirm);
        // peek leaves the started intent in place so next can still take it.
        waitUntil(() -> shadowOf(payment).peekNextStartedActivity() != null);
        return next(payment);
    }

    @Test
    public void buyCallOpensTheOrderWhoseTotalFollowsQuantityAndStandInPostage() throws Exception {
        addAddress();
        PurchaseOrderActivity order = buy(product("zchou", 2, 301), "199");
        chooseCourier(order);
        // Quantity 1 at 199 plus postage 8 gives 207.00; the integer and decimal parts are
        // separate views.
        assertEquals("合计:  ¥207.00", text(order, R.id.tv_price_total) + text(order, R.id.tv_price_decimal_total));
        click(order, R.id.tv_add_quantity);
        assertEquals("2", text(order, R.id.tv_quantity));
        // At quantity 2 the postage doubles to 16, so 2 × 199 + 16 = 414.00.
        assertEquals("快递 ¥16.00", text(order, R.id.tv_post) + text(order, R.id.tv_post_decimal));
        assertEquals("合计:  ¥414.00", text(order, R.id.tv_price_total) + text(order, R.id.tv_price_decimal_total));
        assertEquals("张三", text(order, R.id.tv_contact));
    }

    @Test
    public void typedQuantityIsCappedKeepsMinusAtTheFloorAndMayBeCleared() throws Exception {
        addAddress();
        PurchaseOrderActivity order = buy(product("zchou", 2, 301), "199");
        chooseCourier(order);
        // Ten digits are typed and nine kept: the field is capped at 999999999, which still fits
        // in an int.
        type(order, R.id.tv_quantity, "9999999999");
        assertEquals("999999999", text(order, R.id.tv_quantity));
        type(order, R.id.tv_quantity, "0");
        // At 0 the minus button is disabled, so the quantity cannot go below zero.
        assertFalse(order.findViewById(R.id.tv_minus_quantity).isEnabled());
        type(order, R.id.tv_quantity, "");
        chooseCourier(order);
        // An empty quantity gives a total of 0.00 once delivery is chosen again.
        assertEquals("合计:  ¥0.00", text(order, R.id.tv_price_total) + text(order, R.id.tv_price_decimal_total));
    }

    @Test
    public void orderWithoutAddressIsRefused() throws Exception {
        PurchaseOrderActivity order = buy(product("zchou", 2, 301), "199");
        // The wait also requires the cancel button, so the check reads the refusal dialog fully
        // built rather than some earlier dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(order.getString(R.string.purchase_no_address)));
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(order.isFinishing());
        // Declining to add an address closes the order and creates nothing on the server.
        assertEquals(seeded, orders().size());
    }

    @Test
    public void submitWithoutDeliveryMethodIsRefused() throws Exception {
        addAddress();
        PurchaseOrderActivity order = buy(product("zchou", 2, 301), "199");
        waitUntil(() -> order.findViewById(R.id.ll_order).getVisibility() == View.VISIBLE);
        click(order, R.id.fl_submit);
        // Without a delivery choice, submit only shows a toast and starts no payment.
        assertEquals("请选择配送方式", toast());
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void submittedOrderIsCreatedAndAlipayAnswersUnpaid() throws Exception {
        addAddress();
        PurchaseOrderActivity order = buy(product("zchou", 2, 301), "199");
        chooseCourier(order);
        click(order, R.id.tv_add_quantity);
        PurchasePaymentActivity payment = submit(order);
        // Payment shows the same 414.00 the order totalled at quantity 2.
        assertEquals("¥414.00", text(payment, R.id.tv_amount));

        Activity result = pay(payment);
        assertTrue(result instanceof PurchasePaymentResultActivity);
        assertEquals(result.getString(R.string.payment_failed_msg), text(result, R.id.tv_result));
        assertEquals("支付失败", toast());
        JSONObject created = created();
        assertEquals(301, created.getLongValue("pid"));
        assertEquals(2, created.getIntValue("num"));
        // The server stores goods and postage apart, so their sum is compared with the paid total.
        assertEquals(414.0, created.getDoubleValue("totalprice") + created.getDoubleValue("postage"), 0.001);
        assertEquals(2, created.getIntValue("paystate"));
        assertEquals("张三", created.getString("receiver"));
    }

    @Test
    public void wechatPaymentEndsInFailureWithoutWeChat() throws Exception {
        addAddress();
        PurchaseOrderActivity order = buy(product("zchou", 2, 301), "199");
        chooseCourier(order);
        PurchasePaymentActivity payment = submit(order);
        click(payment, R.id.ll_wechat);
        Activity result = pay(payment);
        // Without WeChat the payment still moves to the failure result screen and the order stays
        // unpaid.
        assertEquals("没有安装微信", toast());
        assertEquals(result.getString(R.string.payment_failed_msg), text(result, R.id.tv_result));
        assertEquals(2, created().getIntValue("paystate"));
    }

    @Test
    public void depositIsChargedOnlyForDepositOrders() throws Exception {
        addAddress();
        ActivityProduct group = product("grouppro", 1, 201);
        PurchaseOrderActivity deposit = buy(group, null);
        chooseCourier(deposit);
        // A null price makes this a deposit order showing the 200 deposit; paying in full for the
        // same product gives a much larger amount.
        assertEquals("订金¥200", text(deposit, R.id.tv_price));
        assertEquals("¥1000.00", text(submit(deposit), R.id.tv_amount));

        PurchaseOrderActivity full = buy(group, "3299");
        chooseCourier(full);
        assertEquals("¥16595.00", text(submit(full), R.id.tv_amount));
    }

    @Test
    public void mallOrderForPerUnitPacksIsPaidByAlipayOnly() {
        addAddress();
        ActivityProduct mall = new ActivityProduct();
        mall.setPid(501);
        mall.setType(3);
        mall.setName("48V20Ah 铅酸电池");
        mall.setManual(1);
        mall.setPiclist(new ArrayList<>(Arrays.asList("/upload/pro/501.jpg")));
        WebActivity web = start(WebActivity.class, new Intent().putExtra("type", "url")
                .putExtra("data", "https://www.app.example/weixin/app/mall/product/product-detail.html?pid=501").putExtra("product", mall));
        idle();
        web.gogxcbuy("501", "/upload/pro/501.jpg", "5011", "48V20Ah", "460", "4");
        PurchaseOrderActivity order = (PurchaseOrderActivity) next(web);
        waitUntil(() -> order.findViewById(R.id.ll_order).getVisibility() == View.VISIBLE);
        click(order, R.id.fl_post);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Courier is hidden in the sheet for this product, so self-pickup is chosen.
        assertEquals(View.GONE, sheet.findViewById(R.id.fl_post).getVisibility());
        sheet.findViewById(R.id.fl_self).performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
        assertEquals("用户自提", text(order, R.id.tv_shipping));
        PurchasePaymentActivity payment = submit(order);
        // 460 × 4 = 1840.00: the last argument of the mall buy call multiplies the unit price.
        assertEquals("¥1840.00", text(payment, R.id.tv_amount));
        // WeChat is hidden for this order, so Alipay is chosen.
        assertEquals(View.GONE, payment.findViewById(R.id.ll_wechat).getVisibility());
        click(payment, R.id.ll_alipay);
        pay(payment);
        assertEquals(3, created().getIntValue("type"));
        assertEquals(1840.0, created().getDoubleValue("totalprice"), 0.001);
    }

    @Test
    public void rushBuyingResultShowsTheInvitesLeftAndCountsDown() throws Exception {
        addAddress();
        ActivityProduct rush = product("rushbuy", 0, 101);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("type", "url").putExtra("data", "https://www.shop.example/weixin/limitbuy.html").putExtra("product", rush);
        WebActivity web = start(WebActivity.class, page);
        idle();
        web.gobuy("101", "/upload/pro/101.jpg", "1011", "标准版", "2999");
        PurchaseOrderActivity order = (PurchaseOrderActivity) next(web);
        waitUntil(() -> order.findViewById(R.id.ll_order).getVisibility() == View.VISIBLE);
        // courier is preset: 2999.00 + postage 15.00 on the order, the payment screen and the server
        assertEquals("¥3014.00", text(order, R.id.tv_price_submit) + text(order, R.id.tv_price_decimal_submit));
        PurchasePaymentActivity payment = submit(order);
        assertEquals("¥3014.00", text(payment, R.id.tv_amount));
        pay(payment);
        assertEquals(3014.0, created().getDoubleValue("totalprice") + created().getDoubleValue("postage"), 0.001);
        // The new order's id opens the rush-buy result for that order directly, with from_mine
        // set.
        long oid = created().getLongValue("oid");

        Activity result = start(RushBuyingPaymentResultActivity.class,
                new Intent().putExtra("oid", oid).putExtra("from_mine", true));
        waitUntil(() -> result.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        assertEquals(rush.getName(), text(result, R.id.tv_name));
        assertEquals("¥2999.00", text(result, R.id.tv_price));
        assertEquals("还差2人，邀请好友一起抢购", text(result, R.id.tv_people));
        // Advancing a second lets the countdown write its first time text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(result, R.id.tv_time).length() > 0);
    }

    @Test
    public void wechatResultEntryHandsTheResultToThePayment() throws Exception {
        addAddress();
        PurchaseOrderActivity order = buy(product("zchou", 2, 301), "199");
        chooseCourier(order);
        PurchasePaymentActivity payment = submit(order);
        // Registers the payment screen with the result handler so the WeChat entry can hand the
        // result to it.
        PayResultHandler.getInstance().setCallback(null, payment, 1);

        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        // an intent the WeChat SDK can't read closes the entry at once
        assertTrue(entry.isFinishing());
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A user cancel must end in the canceled toast on the payment screen and start no result
        // screen, unlike a failed payment.
        entry.onResp(resp);
        idle();
        assertTrue(entry.isFinishing());
        assertEquals(payment.getString(R.string.payment_canceled), toast());
        assertNull(shadowOf(payment).getNextStartedActivity());
    }
}
