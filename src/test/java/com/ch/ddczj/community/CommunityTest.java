/*
 * Drives the Community tab end to end under Robolectric. Each test hosts a fresh CommunityFragment
 * in a bare FragmentActivity, switches categories through the category radio group and reads rows
 * from the views the lists have actually laid out. It then follows taps into the activity started
 * next and checks what that activity shows or what the fake server recorded. Every openTab call
 * resets the host field, and select and the list lookups read through it, so openTab must run
 * before them. Publishing tests log in first, and each server list already holds seeded entries,
 * so a new entry is found last or at index 1.
 */
package com.ch.ddczj.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BaseActivity;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.community.CommunityFragment;
import com.ch.ddczj.module.community.DistributorsActivity;
import com.ch.ddczj.module.community.OrganizationActivity;
import com.ch.ddczj.module.community.PublishDetailsActivity;
import com.ch.ddczj.module.community.PublishJobOfferActivity;
import com.ch.ddczj.module.community.PublishSupplyActivity;
import com.ch.ddczj.module.community.TransportInformationActivity;
import com.ch.ddczj.module.mine.MineSignActivity;
import com.ch.ddczj.utils.FragmentUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CommunityTest extends CommunityBase {
    /**
     * Activity the tab is attached to; each openTab replaces it, so lookups after a second openTab
     * see only the newest host.
     */
    private FragmentActivity host;

    /** The Community tab as the main screen shows it, on its first category (distributors). */
    private CommunityFragment openTab() {
        return openTab(new CommunityFragment());
    }

    /**
     * Attaches the tab to android.R.id.content of a new host and lets pending frames run. It waits
     * until the data list is visible, then runs frames again so rows are laid out before tests
     * read child views. Taking a pre-built fragment lets a test set arguments first.
     */
    private CommunityFragment openTab(CommunityFragment tab) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentUtil.switchFragment(host.getSupportFragmentManager(), android.R.id.content, tab, null);
        frames();
        waitUntil(() -> list(host).getVisibility() == View.VISIBLE);
        frames();
        return tab;
    }

    private static XRecycleView list(View root) {
        return root.findViewById(R.id.xrv_data);
    }

    /**
     * Searches the whole decor view, so a list inside the attached fragment is found from the
     * activity.
     */
    private static XRecycleView list(Activity activity) {
        return list(activity.getWindow().getDecorView());
    }

    /**
     * Taps the radio child at that index in the category group, then waits for the list and runs
     * frames as openTab does, since a category switch reloads and re-shows the list.
     */
    private void select(int index) {
        tap(((RadioGroup) host.findViewById(R.id.rg_category)).getChildAt(index));
        waitUntil(() -> list(host).getVisibility() == View.VISIBLE);
        frames();
    }

    /** Texts of the given view id in the rows on screen, top to bottom. */
    private static List<String> texts(RecyclerView list, int id) {
        // Reads only attached child views, not adapter items, so rows scrolled off screen are
        // missing; a row without a view of that id adds nothing.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * Returns the first attached row whose view with that id shows exactly the text. With no match
     * it fails the test, listing the texts that were visible.
     */
    private static View row(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && text.equals(view.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list, id));
    }

    @Test
    public void cityListsItsDistributorsAndAPhoneTapOffersACall() {
        openTab();
        // The first radio child must carry the distributors label before that list is read.
        assertEquals("分销配送", ((TextView) ((RadioGroup) host.findViewById(R.id.rg_category)).getChildAt(0)).getText().toString());
        // The distributors list is grouped by index letter; the row titled N holds its own nested
        // city list, and its first city is tapped.
        RecyclerView cities = row(list(host), R.id.tv_index_title, "N").findViewById(R.id.xrv_brand);
        tap(cities.getChildAt(0));
        Activity distributors = next(host);
        assertTrue(distributors instanceof DistributorsActivity);
        XRecycleView rows = distributors.findViewById(R.id.xrv_list);
        // Waits until three distributor rows with names are attached before reading the first
        // row's name and contact.
        waitUntil(() -> texts(rows, R.id.tv_name).size() == 3);
        assertEquals("南京新街口电动车行", texts(rows, R.id.tv_name).get(0));
        assertEquals("联系人：张伟", texts(rows, R.id.tv_contact).get(0));

        // The phone view of the list's second child opens a call dialog whose text carries a phone
        // number.
        tap(rows.getChildAt(1).findViewById(R.id.tv_phone));
        assertEquals("呼叫 02584001001", text(dialog().getWindow().getDecorView(), R.id.tv_phone));
    }

    @Test
    public void organizationOpensItsDetails() {
        openTab();
        // Category index 1 lists organizations; two rows must be attached before one is tapped.
        select(1);
        waitUntil(() -> texts(list(host), R.id.tv_organization).size() == 2);
        tap(row(list(host), R.id.tv_organization, "电动车行业协会"));
        BaseActivity details = (BaseActivity) next(host);
        assertTrue(details instanceof OrganizationActivity);
        assertEquals("电动车行业协会", details.titleView.getTitle());
        WebView content = details.findViewById(R.id.wb_content);
        // The details reach the WebView through loadDataWithBaseURL; the shadow keeps the last
        // such call, so its HTML can be searched.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("专注电动车行业服务"));
    }

    @Test
    public void publishedSupplyWithAPhotoIsListed() throws Exception {
        login();
        openTab();
        // Category index 3 is supply and demand, opening on supply, so a seeded supply is awaited
        // before the publish button is used.
        select(3);
        waitUntil(() -> texts(list(host), R.id.tv_title).contains("48V锂电池"));
        tap(host.findViewById(R.id.fl_publish));
        Activity form = next(host);
        assertTrue(form instanceof PublishSupplyActivity);
        edit(form.findViewById(R.id.fl_name), "72V电机");
        edit(form.findViewById(R.id.fl_price), "¥1200");
        tap(form.findViewById(R.id.fl_quality));
        // pick takes one index per picker column: one for quality, two for the area, whose text is
        // checked next.
        pick(0);
        tap(form.findViewById(R.id.fl_area));
        pick(1, 0);
        assertEquals("江苏省 南京市", text(form.getWindow().getDecorView(), R.id.tv_area));
        edit(form.findViewById(R.id.fl_contact), "王明");
        edit(form.findViewById(R.id.fl_phone), "13800000001");
        edit(form.findViewById(R.id.fl_address), "南京市玄武区北京东路1号");
        // Attaching a photo to the first slot must make its preview visible before publishing.
        photo(form, form.findViewById(R.id.fl_add_pic_1), "motor.jpg");
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_pic_1).getVisibility());
        tap(form.findViewById(R.id.tv_publish));
        // The form finishes after a successful publish; waiting on isFinishing keeps the toast
        // check after the request has returned.
        waitUntil(form::isFinishing);
        assertEquals("发布成功，请等待审核", toast());

        // The new supply is the last one the server stored, and its pic1 path shows the photo was
        // uploaded before the supply was sent.
        JSONObject supply = server.community.supplies.get(server.community.supplies.size() - 1);
        assertEquals("72V电机", supply.getString("proname"));
        assertTrue(supply.getString("pic1").startsWith("/upload/"));
        // the user comes back to the tab and looks at the supply list again (once the demands have shown)
        tap(host.findViewById(R.id.rb_publish_type_2));
        waitUntil(() -> texts(list(host), R.id.tv_title).contains("二手电动三轮车"));
        tap(host.findViewById(R.id.rb_publish_type_1));
        waitUntil(() -> texts(list(host), R.id.tv_title).contains("72V电机"));
        // After the reload the new supply must head the list.
        assertEquals("72V电机", texts(list(host), R.id.tv_title).get(0));
    }

    @Test
    public void jobOfferNeedsAJobNameAndIsThenPublished() {
        login();
        openTab();
        // Category index 2 holds job offers, with job hunting under its second sub-tab.
        select(2);
        tap(host.findViewById(R.id.fl_publish));
        Activity form = next(host);
        assertTrue(form instanceof PublishJobOfferActivity);
        edit(form.findViewById(R.id.fl_company), "城西车行");
        tap(form.findViewById(R.id.tv_publish));
        // With only the company filled in, the missing job name is reported and nothing reaches
        // the server: it still holds just its one earlier offer.
        assertEquals("请输入岗位名称", toast());
        assertFalse(form.isFinishing());
        assertEquals(1, server.community.jobOffers.size());

        edit(form.findViewById(R.id.fl_name), "销售顾问");
        edit(form.findViewById(R.id.fl_amount), "03");
        // Typing 03 into the amount field shows 3, so the leading zero is dropped before display.
        assertEquals("3", text(form.getWindow().getDecorView(), R.id.tv_amount));
        edit(form.findViewById(R.id.fl_salary), "4000元/月");
        tap(form.findViewById(R.id.fl_district));
        pick(0, 0);
        edit(form.findViewById(R.id.fl_contact), "王明");
        edit(form.findViewById(R.id.fl_phone), "13800000001");
        edit(form.findViewById(R.id.fl_address), "北京市朝阳区建国路1号");
        tap(form.findViewById(R.id.tv_publish));
        waitUntil(form::isFinishing);
        // Index 1 is the offer just published, after the seeded one at index 0; its cid follows
        // from the district chosen with pick(0, 0).
        assertEquals("1101", server.community.jobOffers.get(1).getString("cid"));
        // Switching to the second sub-tab and back reloads the offer list, which must then contain
        // the new job name.
        tap(host.findViewById(R.id.rb_publish_type_2));
        waitUntil(() -> texts(list(host), R.id.tv_title).contains("电动车销售"));
        tap(host.findViewById(R.id.rb_publish_type_1));
        waitUntil(() -> texts(list(host), R.id.tv_title).contains("销售顾问"));
    }

    @Test
    public void jobHuntingIsPublishedWithItsPickedDetails() {
        login();
        openTab();
        select(2);
        // On the second sub-tab the publish button opens the job-hunting form rather than the
        // offer form.
        tap(host.findViewById(R.id.rb_publish_type_2));
        tap(host.findViewById(R.id.fl_publish));
        Activity form = next(host);
        edit(form.findViewById(R.id.fl_contact), "王明");
        edit(form.findViewById(R.id.fl_phone), "13800000001");
        tap(form.findViewById(R.id.fl_age));
        // Picker indices turn into stored values, checked at the end: age index 12 is sent as 30,
        // years index 3 as 3, and education index 3 and sex index 0 as the texts asserted.
        pick(12);
        tap(form.findViewById(R.id.fl_years));
        pick(3);
        tap(form.findViewById(R.id.fl_education));
        pick(3);
        tap(form.findViewById(R.id.fl_sex));
        pick(0);
        edit(form.findViewById(R.id.fl_name), "维修技师");
        tap(form.findViewById(R.id.tv_publish));
        // Every other field is set by now, so the missing district is the only cause of this
        // refusal.
        assertEquals("请选择所在地区", toast());
        tap(form.findViewById(R.id.fl_district));
        pick(1, 0);
        tap(form.findViewById(R.id.tv_publish));
        waitUntil(form::isFinishing);
        // Index 1 is the entry just published; index 0 was already on the server.
        JSONObject hunting = server.community.jobHuntings.get(1);
        assertEquals("30", hunting.getString("age"));
        assertEquals("3", hunting.getString("jobage"));
        assertEquals("大专", hunting.getString("edu"));
        assertEquals("男", hunting.getString("sex"));
    }

    @Test
    public void transportInformationPagesItsDrivers() {
        openTab();
        // Category index 8 lists transport companies.
        select(8);
        waitUntil(() -> texts(list(host), R.id.tv_organization).contains("华东专线"));
        tap(row(list(host), R.id.tv_organization, "华东专线"));
        Activity transport = next(host);
        assertTrue(transport instanceof TransportInformationActivity);
        // The driver list is the first child of the transport page's pager.
        XRecycleView drivers = (XRecycleView) ((ViewGroup) transport.findViewById(R.id.vp_data)).getChildAt(0);
        // refresh row + 16 drivers + footer
        waitUntil(() -> drivers.getAdapter().getItemCount() == 18);
        frames();
        assertEquals("司机：赵师傅", texts(drivers, R.id.tv_name).get(0));
        assertEquals("车牌号：苏A10001", texts(drivers, R.id.tv_code).get(0));
        // Scrolling to the footer and reporting an idle scroll state by hand starts the next page
        // load. The count then goes from 18 to 22, that is from 16 drivers to 20, so the second
        // page brought 4.
        drivers.scrollToPosition(drivers.getAdapter().getItemCount() - 1);
        frames();
        drivers.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> drivers.getAdapter().getItemCount() == 22);
        // Position 21 is the last of the 22 items, the footer, which must now show the
        // no-more-data text, and a driver from the second page must be on screen.
        drivers.scrollToPosition(21);
        frames();
        assertEquals("没有更多数据了", ((TextView) drivers.getChildAt(drivers.getChildCount() - 1)).getText().toString());
        assertTrue(texts(drivers, R.id.tv_name).contains("司机：许师傅"));
    }

    @Test
    public void argumentsAndSelectCategoryPickTheCategoryAndItsTab() {
        // Arguments index 2 and subIndex 1 open the tab on the job category's second sub-tab,
        // shown by the checked radio button and the job-hunting entry in the list.
        CommunityFragment tab = new CommunityFragment();
        Bundle args = new Bundle();
        args.putInt("index", 2);
        args.putInt("subIndex", 1);
        tab.setArguments(args);
        openTab(tab);
        waitUntil(() -> texts(list(host), R.id.tv_title).contains("电动车销售"));
        assertTrue(((RadioButton) host.findViewById(R.id.rb_publish_type_2)).isChecked());

        // as the main screen does for Home's shortcut to the demand list, while distributors show
        tab = openTab();
        // openTab gave a new host and a new tab; selectCategory moves it to category 3 sub-tab 1,
        // the demand list, and later back to sub-tab 0, the supply list.
        tab.selectCategory(3, 1);
        waitUntil(() -> texts(list(host), R.id.tv_title).contains("二手电动三轮车"));
        // Under category 3 the second sub-tab carries the demand label, not the job-hunting one.
        assertEquals("需求", text(host.getWindow().getDecorView(), R.id.rb_publish_type_2));
        tab.selectCategory(3, 0);
        waitUntil(() -> texts(list(host), R.id.tv_title).contains("48V锂电池"));
    }

    @Test
    public void jobOfferOpensItsDetailsWithACallSheet() {
        openTab();
        select(2);
        waitUntil(() -> texts(list(host), R.id.tv_title).contains("电动车维修工"));
        tap(row(list(host), R.id.tv_title, "电动车维修工"));
        Activity details = next(host);
        assertTrue(details instanceof PublishDetailsActivity);
        View page = details.getWindow().getDecorView();
        // The details page shows the offer's salary, company and description in separate views.
        assertEquals("5000-7000元/月", text(page, R.id.tv_price));
        assertEquals("城东电动车行", text(page, R.id.tv_company));
        assertEquals("负责电动车维修保养。", text(page, R.id.tv_card_content_1));
        tap(details.findViewById(R.id.tv_phone));
        // The phone view opens the same call dialog as the distributors list, here with the
        // offer's contact number.
        assertEquals("呼叫 13800000002", text(dialog().getWindow().getDecorView(), R.id.tv_phone));
    }

    @Test
    public void titleSignsInOnceADay() {
        login();
        openTab();
        // The sign-in control is the first child of the title view.
        View sign = ((ViewGroup) host.findViewById(R.id.title_view)).getChildAt(0);
        tap(sign);
        // Peeking leaves the started intent queued, and getNextStartedActivity below removes it,
        // so the second wait passes only after a new start.
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("签到成功", toast());
        assertEquals(MineSignActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // A second tap on the same day is told it has already signed in, yet still starts an
        // activity.
        tap(sign);
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals("今天已经签到过了", toast());
    }
}
