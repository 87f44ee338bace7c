/*
 * Tests the settlement tab, hosted alone in a bare FragmentActivity. It covers the agreement and
 * apply flow, the channel options dialog, the login redirect and the full supplier form. openTab
 * sets host and waits out the loading dialog so the status-dependent panels have settled. apply
 * builds on that state, ticking the agreement and choosing a channel while leaving the options
 * dialog open for the test to confirm. Outcomes are read from toasts, started intents, the fake
 * server's stored applications and the tab's state panel.
 */
package com.ch.ddczj.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.base.ui.widget.LoadingDialog;
import com.ch.ddczj.module.settled.SettledFragment;
import com.ch.ddczj.module.settled.SettledSubmitActivity;
import com.ch.ddczj.utils.FragmentUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettledTest extends CommunityBase {
    private FragmentActivity host;

    /** The Settled tab as the main screen shows it, once its status has loaded. */
    private void openTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentUtil.switchFragment(host.getSupportFragmentManager(), android.R.id.content, new SettledFragment(), null);
        frames();
        // Passes once the latest dialog is not a loading dialog, or is one that has closed,
        // meaning the status request is done.
        waitUntil(() -> !(dialog() instanceof LoadingDialog) || !dialog().isShowing());
        frames();
    }

    /** Agrees to the terms, applies and picks the channel row given (0 self, 1 company); the option dialog stays open. */
    private Dialog apply(int channel) {
        ((CheckBox) host.findViewById(R.id.cb_agreement)).setChecked(true);
        // With the box ticked, the apply button opens the options dialog. Its channel row then
        // opens a second dialog, which dialog() returns from then on, so the options dialog is
        // kept in a local first.
        tap(host.findViewById(R.id.iv_settled));
        Dialog options = dialog();
        tap(options.findViewById(R.id.ll_channel));
        tap(dialog().findViewById(channel == 0 ? R.id.tv_self : R.id.tv_company));
        return options;
    }

    @Test
    public void statusNoneShowsTheAgreementWhoseLinkOpensTheProtocol() {
        login();
        openTab();
        assertEquals(View.VISIBLE, host.findViewById(R.id.rl_agreement).getVisibility());
        // With no application yet, the agreement panel shows and the state panel is hidden.
        assertEquals(View.GONE, host.findViewById(R.id.rl_state).getVisibility());
        tap(host.findViewById(R.id.iv_settled));
        // Tapping apply before agreeing only shows a toast.
        assertEquals("请先同意《示例平台入驻》协议", toast());

        TextView agreement = host.findViewById(R.id.tv_agreement);
        ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(agreement);
        // Calling the agreement's first clickable span directly opens WebActivity, whose data
        // holds the protocol title.
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent protocol = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), protocol.getComponent().getClassName());
        assertTrue(protocol.getStringExtra("data").contains("商家入驻服务协议"));
    }

    @Test
    public void loggedOutApplyOpensLogin() {
        openTab();
        ((CheckBox) host.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(host.findViewById(R.id.iv_settled));
        // LoginActivity is compared by class name; logged out, the apply tap goes there instead of
        // opening the options.
        assertEquals("com.ch.ddczj.module.account.LoginActivity", shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void companyChannelNeedsACompany() {
        login();
        openTab();
        Dialog options = apply(1);
        // Choosing the company channel reveals the company row in the options dialog.
        assertEquals(View.VISIBLE, options.findViewById(R.id.ll_company).getVisibility());
        tap(options.findViewById(R.id.tv_confirm));
        assertEquals("请选择渠道公司", toast());
        tap(options.findViewById(R.id.ll_company));
        // The company list opens in yet another dialog; the wait ends once the latest dialog
        // differs from options and holds the list.
        waitUntil(() -> dialog() != options && dialog().findViewById(R.id.lv_company) != null);
        ListView companies = dialog().findViewById(R.id.lv_company);
        // Builds the view for the second company and clicks it; that picks the company, whose name
        // then shows in the options dialog.
        companies.getAdapter().getView(1, null, companies).performClick();
        frames();
        assertEquals("苏州渠道服务中心", text(options.getWindow().getDecorView(), R.id.tv_company));
        tap(options.findViewById(R.id.tv_confirm));
        Intent submit = shadowOf(host).getNextStartedActivity();
        assertEquals(SettledSubmitActivity.class.getName(), submit.getComponent().getClassName());
        // The company channel sends both type and channel as 2; the default of 0 makes a missing
        // extra fail.
        assertEquals(2, submit.getIntExtra("type", 0));
        assertEquals(2, submit.getIntExtra("channel", 0));
    }

    @Test
    public void incompleteFormIsRefusedAndAFullOneIsSubmittedAndWaits() throws Exception {
        login();
        openTab();
        assertEquals(View.VISIBLE, host.findViewById(R.id.rl_agreement).getVisibility());
        tap(apply(0).findViewById(R.id.tv_confirm));
        Activity form = next(host);
        assertTrue(form instanceof SettledSubmitActivity);
        // The supplier form is the first page of the form's pager.
        View supplier = ((ViewGroup) form.findViewById(R.id.vp_data)).getChildAt(0);

        tap(supplier.findViewById(R.id.tv_submit));
        // Submitting an empty form names the company as missing first.
        assertEquals("请输入企业名称", toast());

        edit(supplier.findViewById(R.id.fl_company), "城东电动车行");
        tap(supplier.findViewById(R.id.fl_license));
        pick(0);
        assertEquals("企业营业执照", text(supplier, R.id.tv_license));
        edit(supplier.findViewById(R.id.fl_license_code), "91320100MA1ABCDE");
        edit(supplier.findViewById(R.id.fl_brand), "绿源");
        edit(supplier.findViewById(R.id.fl_contact), "王明");
        edit(supplier.findViewById(R.id.fl_mobile), "13800000001");
        edit(supplier.findViewById(R.id.fl_phone), "02584001009");
        edit(supplier.findViewById(R.id.fl_email), "shop@example.com");
        tap(supplier.findViewById(R.id.fl_district));
        // Three indices choose province, city and district, which the district text shows
        // together.
        pick(1, 0, 2);
        assertEquals("江苏省 南京市 鼓楼区", text(supplier, R.id.tv_district));
        edit(supplier.findViewById(R.id.fl_address), "中央路120号");
        int[] slots = {R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3, R.id.iv_pic4, R.id.iv_pic5};
        // Fills five picture slots with pic0.jpg to pic4.jpg, one short of the six that the submit
        // check needs.
        for (int i = 0; i < slots.length; i++) photo(form, supplier.findViewById(slots[i]), "pic" + i + ".jpg");

        tap(supplier.findViewById(R.id.tv_submit));
        assertEquals("请上传全部六张图片", toast());
        photo(form, supplier.findViewById(R.id.iv_pic6), "pic5.jpg");
        tap(supplier.findViewById(R.id.tv_submit));
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Submitting asks for confirmation in an AlertDialog; its positive button sends the
        // application, and the form then finishes.
        waitUntil(form::isFinishing);
        assertEquals("入驻申请已提交，请等待审核", toast());

        // Applications are grouped under the key 1L. The first one must hold the submitted name,
        // the chosen county code and an uploaded path for the sixth picture.
        JSONObject application = server.settled.applications.get(1L).get(0);
        assertEquals("城东电动车行", application.getString("name"));
        assertEquals("320106", application.getString("countyid"));
        assertTrue(application.getString("pic6").startsWith("/upload/"));
        // Back on the tab, the state panel replaces the agreement and shows the pending-review
        // text.
        waitUntil(() -> host.findViewById(R.id.rl_state).getVisibility() == View.VISIBLE);
        assertEquals("审核中，请耐心等待", text(host.findViewById(R.id.rl_state), R.id.tv_progress));
        assertEquals(View.GONE, host.findViewById(R.id.rl_agreement).getVisibility());
    }
}
