/*
 * UI tests of the warehouse tab under Robolectric. WarehouseFragment is hosted in a bare
 * FragmentActivity, seeded users log in through the login screen, and the tests drive the child
 * category list, search and its history, the cart, order confirmation, payment and the settle-in
 * selector and form. Checks cover views, toasts, started intents and the carts, orders and settle
 * records on the server. frames() advances the main looper by 600 ms, and the overridden tap runs
 * it on both sides of a click so that layout and posted work settle. Recycler rows sit one
 * position after their items because of the refresh row at position 0.
 */
package com.ch.ddczj.warehouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ch.ddczj.AppTest;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.ui.PhotoSelectActivity;
import com.ch.ddczj.base.ui.widget.LoadingDialog;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.mine.MineInfoAddressActivity;
import com.ch.ddczj.module.warehouse.NewSettleActivity;
import com.ch.ddczj.module.warehouse.PurchaseListActivity;
import com.ch.ddczj.module.warehouse.SettleSelectorActivity;
import com.ch.ddczj.module.warehouse.WarehouseFragment;
import com.ch.ddczj.module.warehouse.WarehouseProductActivity;
import com.ch.ddczj.module.warehouse.WarehouseSearchActivity;
import com.ch.ddczj.module.warehouse.bean.SearchHistory;
import com.ch.ddczj.module.warehouse.neworder.ConfirmOrderActivity;
import com.ch.ddczj.module.warehouse.neworder.ShopCartPaymentActivity;
import com.ch.ddczj.utils.FragmentUtil;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class WarehouseTest extends AppTest {
    /**
     * Set by openTab; tests that tap tab views must call openTab first, or this is null.
     */
    private FragmentActivity host;

    /** Seeded users: 13800000001 is a role-1 user, 13800000002 a role-2 dealer. */
    private void logIn(String mobile) {
        // Every seeded user here logs in with the same password, so only the mobile varies.
        Activity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        // the login screen closes once the profile has loaded; its login event reloads the screen then shown
        waitUntil(() -> Constants.AppConfig.userInfo.getIsLogin() && login.isFinishing());
    }

    /** The Warehouse tab as the main screen shows it: switched into the tab container. */
    private void openTab() {
        // setup() takes the activity through create, start and resume, so the fragment is added to
        // a live container.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentUtil.switchFragment(host.getSupportFragmentManager(), android.R.id.content, new WarehouseFragment(), null);
        frames();
        // Waits for the categories to load and the product list to show, then runs more frames so
        // the list lays out its rows.
        waitUntil(() -> ((RadioGroup) host.findViewById(R.id.rg_category)).getChildCount() > 0
                && host.findViewById(R.id.xrv_products).getVisibility() == View.VISIBLE);
        frames();
    }

    /** Lets layout passes and posted work run. */
    private void frames() {
        // Robolectric's paused main looper runs only what falls due within the 600 ms it is
        // advanced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * The frames before the click let pending layout and adapter updates reach the view; the
     * frames after let the click's posted work run.
     */
    @Override
    protected void tap(View view) {
        frames();
        view.performClick();
        frames();
    }

    private void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The shown view with this text under root, or null. */
    private static View withText(View root, String text) {
        // Depth-first search in child order; the first match is returned. A view matches only
        // while it is shown, so hidden views with the same text are skipped.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Reads only the children that are attached now, so items scrolled off screen are absent.
     * Children without the id, such as the refresh row and footer, are skipped.
     */
    private static List<String> texts(XRecycleView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** Rows of the list: the refresh row, the items (or the empty view) and the footer. */
    private static int rows(XRecycleView list) {
        // With three items the count is 1 + 3 + 1 = 5, with two it is 4; the waits below compare
        // against these totals.
        return list.getAdapter().getItemCount();
    }

    /** The row of the list's item, scrolled into view. */
    private View row(XRecycleView list, int item) {
        // item + 1 skips the refresh row at adapter position 0. findViewByPosition gives null if
        // the row is still not laid out after frames.
        list.scrollToPosition(item + 1);
        frames();
        return list.getLayoutManager().findViewByPosition(item + 1);
    }

    private void confirmDialog() {
        // The dialog may be shown by posted work, so frames run before the latest dialog is looked
        // up.
        frames();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        frames();
    }

    /** The dealer's cart screen, opened from the tab's cart icon, with its three seeded lines. */
    private PurchaseListActivity openCart() {
        // The seeded dealer account, which has three cart lines.
        logIn("13800000002");
        openTab();
        // For the logged-in dealer the settle entry is expected to be hidden.
        assertEquals(View.GONE, host.findViewById(R.id.tv_settle).getVisibility());
        tap(host, R.id.img_purchase);
        PurchaseListActivity cart = (PurchaseListActivity) next(host);
        // Five rows means all three cart lines have been bound.
        waitUntil(() -> rows(cart.findViewById(R.id.xrv_list)) == 5);
        frames();
        return cart;
    }

    @Test
    public void childCategoryListsItsProducts() {
        openTab();
        XRecycleView children = host.findViewById(R.id.xrv_products);
        // Only the visible child categories are compared, in display order.
        assertEquals(List.of("电动两轮车", "电动三轮车"), texts(children, R.id.tv_name));
        tap(row(children, 1));
        Activity products = next(host);
        assertTrue(products instanceof WarehouseProductActivity);
        XRecycleView list = products.findViewById(R.id.xrv_list);
        // Five rows are three products plus the refresh row and the footer.
        waitUntil(() -> rows(list) == 5);
        frames();
        assertEquals(List.of("都市通勤电动车", "新国标电动自行车", "长续航电动车"), texts(list, R.id.tv_name));
    }

    @Test
    public void searchIsKeptInHistoryAndCleared() {
        openTab();
        tap(host, R.id.tv_search);
        WarehouseSearchActivity search = (WarehouseSearchActivity) next(host);
        // With no history yet, the error view shows in place of the list.
        assertEquals(View.VISIBLE, search.findViewById(R.id.v_error).getVisibility());
        EditText box = search.findViewById(R.id.et_search);
        // A query of spaces only is refused with the input_empty toast and starts nothing.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.input_empty), toast());

        // Spaces around the query are trimmed before it is passed on as the "key" extra and stored
        // in history.
        box.setText(" 锂电池 ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        frames();
        Activity results = next(search);
        assertEquals("锂电池", results.getIntent().getStringExtra("key"));
        XRecycleView list = results.findViewById(R.id.xrv_list);
        // Four rows are the two matching products plus the refresh row and the footer.
        waitUntil(() -> rows(list) == 4);
        frames();
        assertEquals(List.of("锂电池 48V24Ah", "锂电池 60V30Ah"), texts(list, R.id.tv_name));
        assertEquals("锂电池", SearchHistory.getHistory().get(0).getName());
        // The new history entry now shows on the search screen.
        assertTrue(withText(search.getWindow().getDecorView(), "锂电池") != null);

        // Clearing needs a confirm; afterwards the history is empty and the error view is back.
        tap(search, R.id.iv_clear);
        confirmDialog();
        assertTrue(SearchHistory.getHistory().isEmpty());
        assertEquals(View.VISIBLE, search.findViewById(R.id.v_error).getVisibility());
    }

    @Test
    public void settleAndCartEntriesNeedALogin() {
        openTab();
        // Without a login the cart icon is hidden, and tapping settle starts the login screen. The
        // selector intent is kept in routeIntent so it can be opened after login.
        assertEquals(View.GONE, host.findViewById(R.id.img_purchase).getVisibility());
        tap(host, R.id.tv_settle);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(SettleSelectorActivity.class.getName(), Constants.Routes.routeIntent.getComponent().getClassName());
    }

    @Test
    public void cartTotalsDeletesConfirmsAndPaymentAnswersUnpaid() {
        // Phone-state and storage permissions are granted before the cart opens so that the later
        // payment step can run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PurchaseListActivity cart = openCart();
        // The address is added after the cart opens but before confirmation, which loads it and
        // shows its receiver.
        server.user("13800000002").addresses.add(new JSONObject(true).fluentPut("addrid", 77).fluentPut("receiver", "李强")
                .fluentPut("mobile", "13800000002").fluentPut("province", "河南省").fluentPut("city", "郑州市")
                .fluentPut("county", "金水区").fluentPut("detail", "文化路1号").fluentPut("setdefault", 1));
        XRecycleView list = cart.findViewById(R.id.xrv_list);
        // Checks the first two lines, then raises the first line's quantity from 1 to 2.
        tap(row(list, 0).findViewById(R.id.checkbox));
        tap(row(list, 1).findViewById(R.id.checkbox));
        tap(row(list, 0).findViewById(R.id.iv_add));
        // 450.00 x 2 x 1 + 120.50 x 2 x 2
        assertEquals("¥1382.00", ((TextView) cart.findViewById(R.id.tv_show_price)).getText().toString());
        // The quantity change reaches the server asynchronously, so the test waits for it.
        waitUntil(() -> server.warehouse.cart(2).get(0).getIntValue("num") == 2);
        // a typed quantity on another row redraws that row and changes that line only
        EditText num = row(list, 1).findViewById(R.id.edit_commodity_show_num);
        num.setText("3");
        num.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> server.warehouse.cart(2).get(1).getIntValue("num") == 3);
        // a cleared quantity is refused and the row keeps its number
        num = row(list, 1).findViewById(R.id.edit_commodity_show_num);
        num.setText("");
        num.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("3", num.getText().toString());
        // Scrolls back to the top so that texts() reads the first rows.
        list.scrollToPosition(0);
        frames();
        assertEquals(List.of("锂电池 48V24Ah", "智能控制器 48V"), texts(list, R.id.tv_name).subList(0, 2));
        // The refused entry on line two left line one's quantity of 2 unchanged.
        assertEquals(2, server.warehouse.cart(2).get(0).getIntValue("num"));

        // The "编辑" label switches to edit mode, in which the settlement button deletes the
        // selected lines after a confirm.
        tap(withText(cart.getWindow().getDecorView(), "编辑"));
        tap(row(list, 0).findViewById(R.id.checkbox));
        tap(row(list, 1).findViewById(R.id.checkbox));
        tap(row(list, 2).findViewById(R.id.checkbox));
        tap(cart, R.id.tv_settlement);
        confirmDialog();
        // Deletion is complete when the server holds two lines and the list shows four rows.
        waitUntil(() -> server.warehouse.cart(2).size() == 2 && rows(list) == 4);
        frames();
        assertEquals(List.of("锂电池 48V24Ah", "智能控制器 48V"), texts(list, R.id.tv_name));
        // the reload after the delete leaves edit mode, label included
        assertEquals(cart.getString(R.string.go_settle_accounts), ((TextView) cart.findViewById(R.id.tv_settlement)).getText().toString());

        // Selects every remaining line, and settling then opens order confirmation.
        tap(cart, R.id.ck_all);
        tap(cart, R.id.tv_settlement);
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) next(cart);
        waitUntil(() -> confirm.findViewById(R.id.ll_order).getVisibility() == View.VISIBLE);
        assertEquals("李强", ((TextView) confirm.findViewById(R.id.tv_contact)).getText().toString());
        // 450.00 x 2 x 1 + 120.50 x 3 x 2
        assertEquals("¥1623.00", ((TextView) confirm.findViewById(R.id.tv_price_submit)).getText().toString());
        tap(confirm, R.id.tv_submit);
        // Submitting starts payment for a result. The test takes that intent and starts the
        // payment screen itself, because Robolectric records started activities without launching
        // them.
        Intent pay = shadowOf(confirm).getNextStartedActivityForResult().intent;
        ShopCartPaymentActivity payment = start(ShopCartPaymentActivity.class, pay);
        // PayTask.payV2 always answers resultStatus 6004, so paying with Alipay ends in the
        // payment_failed toast. The order stays on the server with amount 1623.0, and the payment
        // screen stays open.
        tap(payment, R.id.ll_alipay);
        tap(payment, R.id.tv_confirm);
        waitUntil(() -> payment.getString(R.string.payment_failed).equals(toast()));
        assertEquals(1623.0, server.warehouse.orders(2).get(0).getDoubleValue("amount"), 0.001);
        assertFalse(payment.isFinishing());
    }

    @Test
    public void cartRefusesSettlingALineWithoutDeliveryType() {
        PurchaseListActivity cart = openCart();
        // Selecting only the third line must be refused with a toast, and no screen must be
        // started.
        tap(row(cart.findViewById(R.id.xrv_list), 2).findViewById(R.id.checkbox));
        tap(cart, R.id.tv_settlement);
        assertEquals("请选择配送方式", toast());
        assertEquals(null, shadowOf(cart).getNextStartedActivity());
    }

    @Test
    public void confirmWithoutAnAddressAsksToAddOne() {
        PurchaseListActivity cart = openCart();
        // Unlike the cart test, no address is added here, so confirmation shows a dialog with an
        // add button and keeps the order layout hidden.
        tap(row(cart.findViewById(R.id.xrv_list), 0).findViewById(R.id.checkbox));
        tap(cart, R.id.tv_settlement);
        ConfirmOrderActivity confirm = (ConfirmOrderActivity) next(cart);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_add) != null);
        assertEquals(View.GONE, confirm.findViewById(R.id.ll_order).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add).performClick();
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(MineInfoAddressActivity.class.getName(), pick.getComponent().getClassName());
        // The address screen is opened in select mode, for its result.
        assertTrue(pick.getBooleanExtra("select", false));
    }

    @Test
    public void settleSelectorRefusesASecondType() {
        logIn("13800000001");
        // User 1 already has a settle record of type 1 before the tab loads.
        server.warehouse.settles(1).add(new JSONObject(true).fluentPut("sid", 5).fluentPut("type", 1));
        openTab();
        tap(host, R.id.tv_settle);
        SettleSelectorActivity selector = (SettleSelectorActivity) next(host);
        // the user's settle records have loaded once the loading dialog has gone
        waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog) || !ShadowDialog.getLatestDialog().isShowing());
        frames();
        ((CheckBox) selector.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(selector, R.id.ll_distributor);
        // Both settle types are refused with the same toast, and no screen starts.
        assertEquals("已经入驻供应商的用户，无法入驻哦", toast());
        tap(selector, R.id.ll_share);
        assertEquals("已经入驻供应商的用户，无法入驻哦", toast());
        assertEquals(null, shadowOf(selector).getNextStartedActivity());
    }

    @Test
    public void settleFormRefusesAnEmptyFieldAndSubmitsAFullOne() throws Exception {
        logIn("13800000001");
        openTab();
        tap(host, R.id.tv_settle);
        SettleSelectorActivity selector = (SettleSelectorActivity) next(host);
        tap(selector, R.id.ll_share);
        // Without the agreement the first tap is refused with a hint toast.
        assertEquals(selector.getString(R.string.new_settle_agreement_hint), toast());
        ((CheckBox) selector.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(selector, R.id.ll_share);
        NewSettleActivity form = (NewSettleActivity) next(selector);

        // An empty form is refused, beginning with the name field.
        tap(form, R.id.tv_submit);
        assertEquals(form.getString(R.string.new_settle_field_name_hint), toast());

        type(form, R.id.et_name, "王明");
        type(form, R.id.et_mobile, "13800000001");
        type(form, R.id.et_brand, "安驰");
        type(form, R.id.et_company, "郑州安驰车业");
        tap(form, R.id.tv_area);
        // The area dialog has three chained lists. Each one is waited for until it fills, and its
        // first entry is picked; the settle's area is asserted later as the three first entries
        // joined.
        for (int id : new int[]{R.id.lv_1, R.id.lv_2, R.id.lv_3}) {
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null
                    && ((ListView) ShadowDialog.getLatestDialog().findViewById(id)).getCount() > 0);
            ((ListView) ShadowDialog.getLatestDialog().findViewById(id)).performItemClick(null, 0, 0);
            frames();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        type(form, R.id.et_address, "文化路1号");
        type(form, R.id.et_id, "410100199001011234");
        tap(form, R.id.tv_submit);
        // With all text fields filled, the submit is still refused on the missing license photo.
        assertEquals(form.getString(R.string.new_settle_field_license_hint), toast());

        // A three-byte temp file serves as the photo for all six image slots.
        File photo = File.createTempFile("settle", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // For each slot: tap it, choose the album in the dialog, and check that
        // PhotoSelectActivity is requested. The RESULT_OK reply carries the file path as photoUrl.
        for (int id : new int[]{R.id.iv_license, R.id.iv_trademark, R.id.iv_id_1, R.id.iv_id_2, R.id.iv_company_shop_1, R.id.iv_company_shop_2}) {
            tap(form, id);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
            Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
            assertEquals(PhotoSelectActivity.class.getName(), pick.getComponent().getClassName());
            shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent(pick).putExtra("photoUrl", photo.getPath()));
        }
        tap(form, R.id.tv_submit);
        confirmDialog();
        // One settle record reaches the server. Its type is "3" after the share entry was chosen,
        // and its sixth picture path starts with /upload/.
        waitUntil(() -> server.warehouse.settles(1).size() == 1);
        JSONObject settle = server.warehouse.settles(1).get(0);
        assertEquals("3", settle.getString("type"));
        assertEquals("郑州安驰车业", settle.getString("unit"));
        assertEquals("北京市北京市东城区", settle.getString("area"));
        assertTrue(settle.getString("pic6").startsWith("/upload/"));
        // After submitting, the form finishes and shows the success toast.
        waitUntil(form::isFinishing);
        assertEquals(form.getString(R.string.settled_submit_success), toast());
        // SettledInfoEvent closes the type selector too
        assertTrue(selector.isFinishing());
    }
}
