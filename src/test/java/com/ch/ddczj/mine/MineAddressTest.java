/*
 * Drives the address book screens through their UI under Robolectric and checks the server's
 * stored addresses after each step. Three scenarios run: adding two addresses, making the second
 * one the default and deleting the first; picking an address in select mode and returning it as
 * the activity result; and refusing an address that has no district. The add helper goes from the
 * list's title action to the edit screen, then through the three-level district picker dialog,
 * then saves and hands the edit screen's result back to the list. The row helper advances the main
 * looper before each scan, so repeated lookups see lists that have been reloaded.
 */
package com.ch.ddczj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ch.ddczj.R;
import com.ch.ddczj.module.mine.MineInfoAddressActivity;
import com.ch.ddczj.module.mine.MineInfoAddressEditActivity;
import com.ch.ddczj.module.mine.bean.Address;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MineAddressTest extends MineBase {

    @Test
    public void addressesAreAddedMadeDefaultAndDeleted() {
        login();
        MineInfoAddressActivity list = start(MineInfoAddressActivity.class, null);
        add(list, "张三", "中山路1号");
        add(list, "李四", "人民路2号");
        List<JSONObject> stored = server.user(MOBILE).addresses;
        // Both adds pick the same district, so the first stored entry carries the province and
        // county chosen in the picker.
        assertEquals(2, stored.size());
        assertEquals("江苏省", stored.get(0).getString("province"));
        assertEquals("玄武区", stored.get(0).getString("county"));

        // The server check reads index 1, which holds the second receiver because the entries are
        // stored in the order they were added.
        tap(row(list, "李四").findViewById(R.id.ll_default));
        waitUntil(() -> stored.get(1).getIntValue("setdefault") == 1);
        // the list is loaded again with the new default before the next tap
        waitUntil(() -> shadowOf(((ImageView) row(list, "李四").findViewById(R.id.cb_default)).getDrawable()).getCreatedFromResId()
                == R.mipmap.ic_mine_info_address_default_on);
        // Deleting the first receiver must leave only the second. The check reads the receiver at
        // index 0, so it proves the deleted entry was removed by identity and not by dropping the
        // last one.
        tap(row(list, "张三").findViewById(R.id.ll_delete));
        waitUntil(() -> stored.size() == 1);
        assertEquals("李四", stored.get(0).getString("receiver"));
        // row returns null when no attached child matches, so this waits until the reloaded list
        // drops the deleted row and still shows the other.
        waitUntil(() -> row(list, "张三") == null && row(list, "李四") != null);
    }

    @Test
    public void anOrderScreenGetsThePickedAddress() {
        login();
        // Seeds one address through a list opened in normal mode, which the test then leaves
        // behind.
        add(start(MineInfoAddressActivity.class, null), "张三", "中山路1号");
        // With the "select" extra, tapping a row finishes the list with that address as the result
        // instead of opening it for editing.
        Intent select = new Intent().putExtra("select", true);
        MineInfoAddressActivity list = start(MineInfoAddressActivity.class, select);
        waitUntil(() -> row(list, "张三") != null);
        tap(row(list, "张三"));
        assertTrue(list.isFinishing());
        // The picked address comes back as a Serializable under "address". Its detail and addrid
        // are compared with the server's record.
        Address picked = (Address) shadowOf(list).getResultIntent().getSerializableExtra("address");
        assertEquals("中山路1号", picked.getDetail());
        assertEquals(server.user(MOBILE).addresses.get(0).getLongValue("addrid"), picked.getAddrid());

        // the order's address deleted in the list: back hands the order no address, so it loads the default
        MineInfoAddressActivity again = start(MineInfoAddressActivity.class, new Intent(select).putExtra("address", picked));
        waitUntil(() -> row(again, "张三") != null);
        tap(row(again, "张三").findViewById(R.id.ll_delete));
        waitUntil(() -> row(again, "张三") == null);
        // After the passed-in address is deleted, back still finishes with a result intent, but
        // that intent has no address extra.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(null, shadowOf(again).getResultIntent().getSerializableExtra("address"));
    }

    @Test
    public void anAddressWithoutDistrictIsRefused() {
        login();
        MineInfoAddressActivity list = start(MineInfoAddressActivity.class, null);
        clickTitleAction(list);
        MineInfoAddressEditActivity edit = opened(list, MineInfoAddressEditActivity.class);
        type(edit, R.id.et_contact, "张三");
        type(edit, R.id.et_mobile, "13900000001");
        type(edit, R.id.et_address, "中山路1号");
        // No district was ever chosen, so saving only shows the district hint as a toast and
        // nothing reaches the server.
        clickTitleAction(edit);
        assertEquals(edit.getString(R.string.mine_info_address_edit_district_hint), toast());
        assertEquals(0, server.user(MOBILE).addresses.size());
    }

    /** Adds an address in 江苏省 南京市 玄武区 through the edit screen. */
    private void add(MineInfoAddressActivity list, String receiver, String detail) {
        // The list's title action starts the edit screen. opened checks which screen was started
        // and builds it.
        clickTitleAction(list);
        MineInfoAddressEditActivity edit = opened(list, MineInfoAddressEditActivity.class);
        type(edit, R.id.et_contact, receiver);
        type(edit, R.id.et_mobile, "13900000001");
        type(edit, R.id.et_address, detail);
        // The picker dialog may appear only after looper work, so the wait needs it showing with
        // its first list already inflated.
        click(edit, R.id.ll_district);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_1) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        // choose waits for each list to be visible and non-empty, so the city and county levels
        // are picked only after their parent level has filled them.
        choose(picker, R.id.lv_1, "江苏省");
        choose(picker, R.id.lv_2, "南京市");
        choose(picker, R.id.lv_3, "玄武区");
        picker.findViewById(R.id.confirm_tv).performClick();
        // The chosen district is shown as the three names joined by single spaces.
        assertEquals("江苏省 南京市 玄武区", ((TextView) edit.findViewById(R.id.tv_district)).getText().toString());
        clickTitleAction(edit);
        // Saving finishes the edit screen. Its result is then handed to the list by hand, and the
        // wait covers the list's reload that shows the new receiver.
        waitUntil(edit::isFinishing);
        returnResult(list, edit);
        waitUntil(() -> row(list, receiver) != null);
    }

    /** Waits for the list to be filled, then taps the item with this text. */
    private void choose(Dialog picker, int listId, String text) {
        ListView view = picker.findViewById(listId);
        waitUntil(() -> view.getVisibility() == View.VISIBLE && view.getAdapter() != null && view.getAdapter().getCount() > 0);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // Passing a null convertView makes the adapter build a fresh row for each index, only
            // to read its title. The click then uses that detached row, with both position and id
            // set to i.
            View item = view.getAdapter().getView(i, null, view);
            if (text.equals(((TextView) item.findViewById(R.id.tv_title)).getText().toString())) {
                view.performItemClick(item, i, i);
                // Idling runs the work the click posted, so the next level's list can start
                // loading before the next choose call.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails with the missing text when no item's tv_title matches.
        throw new AssertionError("no " + text);
    }

    /** The shown row of this receiver, or null. */
    private View row(MineInfoAddressActivity list, String receiver) {
        // Each call advances 50 ms of main-looper time, so lookups repeated inside waitUntil let
        // posted reloads and layout make progress between checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView view = list.findViewById(R.id.xrv_list);
        // Only attached children are scanned, so a row scrolled off screen counts as absent.
        // Children without tv_name are skipped.
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView name = view.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && receiver.equals(name.getText().toString())) return view.getChildAt(i);
        }
        return null;
    }
}
