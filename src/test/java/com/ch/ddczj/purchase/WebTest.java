/*
 * Drives the in-app web page screen under Robolectric: each test builds an Intent with title, type
 * and data extras, opens the screen through open(), and checks the title bar, what the WebView
 * loaded, the error view, and which screen or dialog the page's own calls lead to. Product-backed
 * tests attach a Product through productPage(), so the leave-message and chat calls have a pid and
 * a uid to route on. Login state and the stub server's user score come from the base class.
 */
package com.ch.ddczj.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.base.ui.widget.TitleView;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.category.bean.Product;
import com.ch.ddczj.module.message.BBSMessageListActivity;
import com.ch.ddczj.module.message.MessageChatActivity;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class WebTest extends PurchaseBase {
    private static final String URL = "https://www.shop.example/weixin/prodetail.html?pid=5";

    /**
     * Every test opens its page here, so idle() always runs between starting the screen and the
     * first assertion.
     */
    private WebActivity open(Intent page) {
        WebActivity web = start(WebActivity.class, page);
        idle();
        return web;
    }

    /**
     * The type says how data is read: the tests pass "url" with an address to load, or "html" with
     * markup to show. Callers chain extra flags such as share or hasTitle onto the returned
     * Intent.
     */
    private Intent page(String type, String data) {
        return new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("title", "产品详情").putExtra("type", type).putExtra("data", data);
    }

    /**
     * The shadow records the last loadUrl address and the last loadDataWithBaseURL call, and the
     * load assertions read those.
     */
    private static ShadowWebView webView(WebActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.wb_web));
    }

    @Test
    public void urlPageShowsItsTitleAndLoadsTheUrl() {
        WebActivity web = open(page("url", URL).putExtra("share", true).putExtra("shareUrl", URL));
        assertEquals("产品详情", ((TitleView) web.findViewById(R.id.title_view)).getTitle());
        assertEquals(URL, webView(web).getLastLoadedUrl());
    }

    @Test
    public void sharingThePageEarnsTheLoggedInUserSharePoints() {
        login();
        // The score is read before the page opens, so the wait below checks a difference: a score
        // of 20 must become 25, whatever value the stub starts from.
        int before = server.user(MOBILE).score;
        WebActivity web = open(page("url", URL).putExtra("share", true).putExtra("shareUrl", URL));
        // The tapped view is passed as null; the call opens the share-target list, which is then
        // read back as the latest dialog.
        web.onRightOneClick(null);
        AlertDialog targets = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing the first target sends the points request, so the test waits on the server
        // instead of asserting at once.
        targets.getListView().performItemClick(null, 0, 0);
        waitUntil(() -> server.user(MOBILE).score == before + 5);
    }

    @Test
    public void htmlPageShowsTheText() {
        WebActivity web = open(page("html", "<p>活动规则</p>"));
        // The check uses contains rather than equals, so markup the page wraps around the text
        // does not fail it.
        assertTrue(webView(web).getLastLoadDataWithBaseURL().data.contains("<p>活动规则</p>"));
    }

    @Test
    public void pageWithoutTitleHidesTheTitleBar() {
        WebActivity web = open(page("url", URL).putExtra("hasTitle", false));
        assertEquals(View.GONE, web.findViewById(R.id.title_layout).getVisibility());
    }

    @Test
    public void failedLoadShowsTheErrorAndRetryReloads() {
        WebActivity web = open(page("url", URL));
        WebView view = web.findViewById(R.id.wb_web);
        // The client's error callback is called directly with error code -2. The error view is
        // expected to show that code after its message.
        webView(web).getWebViewClient().onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", URL);
        assertEquals(View.VISIBLE, web.findViewById(R.id.v_error).getVisibility());
        assertTrue(texts(web.findViewById(R.id.v_error)).contains("出错啦，-2"));
        // Loading a blank page first changes the last loaded address. The check after the retry
        // then proves that the reload loaded the URL again.
        view.loadUrl("about:blank");
        click(web, R.id.rtv_reload);
        assertEquals(View.GONE, web.findViewById(R.id.v_error).getVisibility());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(URL, webView(web).getLastLoadedUrl());
    }

    private WebActivity productPage(long uid) {
        Product product = new Product();
        // The chat test treats uid 0 as a brand without a chat account. The pid, 5, becomes the
        // message board id.
        product.setPid(5);
        product.setUid(uid);
        product.setName("绿源电动车");
        product.setPiclist(Collections.singletonList("/upload/pro/5.jpg"));
        return open(page("url", URL).putExtra("category_product", product));
    }

    @Test
    public void leaveMessageCallOpensTheProductBoardAfterLogin() {
        WebActivity web = productPage(7);
        web.leaveMes(null);
        assertTrue(next(web) instanceof LoginActivity);
        login();
        // A new page is opened after login() instead of reusing the first one.
        web = productPage(7);
        web.leaveMes(null);
        Intent board = shadowOf(web).getNextStartedActivity();
        assertEquals(BBSMessageListActivity.class.getName(), board.getComponent().getClassName());
        // Type 1 and id 5, the product's pid, identify the product's board.
        assertEquals(1, board.getIntExtra("type", 0));
        assertEquals(5, board.getLongExtra("id", 0));
    }

    @Test
    public void chatCallOpensTheChatWithTheBrandOrRefusesWithoutAccount() {
        login();
        WebActivity web = productPage(0);
        web.chat(null);
        assertEquals("对不起，该品牌暂未开通聊天账号", toast());
        web = productPage(7);
        web.chat(null);
        Intent chat = shadowOf(web).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), chat.getComponent().getClassName());
        // The uid reaches the chat as a String, so 7 arrives as "7".
        assertEquals("7", chat.getStringExtra("userId"));
    }

    @Test
    public void backCallClosesThePage() {
        WebActivity web = open(page("url", URL));
        web.back();
        assertTrue(web.isFinishing());
    }
}
