/*
 * Tests the message board list, which is opened with a board type and an id in its intent, for
 * product boards (type 1) and organization boards (type 2). The shown helper advances the main
 * looper 100 ms before collecting texts so new rows are laid out, and tests poll it through
 * waitUntil. Posting types into the content field and clicks send, then checks the list, the toast
 * and the cleared field. One test keeps a product page open in WebActivity to check that a post
 * reloads it.
 */
package com.ch.ddczj.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.module.message.BBSMessageListActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MessageBoardTest extends PurchaseBase {

    @Before
    public void logIn() {
        login();
    }

    private BBSMessageListActivity board(int type, long id) {
        return start(BBSMessageListActivity.class, new Intent().putExtra("type", type).putExtra("id", id));
    }

    /** The texts the list shows once it has laid out its rows. */
    private List<String> shown(BBSMessageListActivity board) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return texts(board.findViewById(R.id.xrv_bbs));
    }

    @Test
    public void messagePostedToAProductBoardIsListedFirstAndReloadsItsPage() {
        String url = "https://www.shop.example/weixin/prodetail.html?pid=1";
        WebActivity page = start(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("type", "url").putExtra("data", url));
        idle();
        WebView web = page.findViewById(R.id.wb_web);
        // Navigating the page away first means the last loaded URL can only equal the product URL
        // again if the post reloaded the page.
        web.loadUrl("about:blank");

        BBSMessageListActivity board = board(1, 1);
        waitUntil(() -> shown(board).contains("续航怎么样？冬天能跑多远？"));
        type(board, R.id.et_content, "请问有现货吗？");
        click(board, R.id.tv_send);
        waitUntil(() -> shown(board).contains("请问有现货吗？"));
        assertEquals("留言成功", toast());
        assertEquals("", text(board, R.id.et_content));
        List<String> texts = shown(board);
        // The new message must come before the older one, so the list shows newest first.
        assertTrue(texts.indexOf("请问有现货吗？") < texts.indexOf("续航怎么样？冬天能跑多远？"));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void emptyMessageIsRefused() {
        BBSMessageListActivity board = board(1, 1);
        waitUntil(() -> shown(board).contains("续航怎么样？冬天能跑多远？"));
        // Whitespace-only content is refused with the board hint toast and never posted.
        type(board, R.id.et_content, "   ");
        click(board, R.id.tv_send);
        assertEquals(board.getString(R.string.bbs_hint), toast());
        assertFalse(shown(board).contains("   "));
    }

    @Test
    public void organizationBoardShowsItsOwnMessages() {
        BBSMessageListActivity board = board(2, 1);
        waitUntil(() -> shown(board).contains("请问入会需要什么条件？"));
        // The product board's message must not appear on the organization board, even though both
        // use id 1.
        assertFalse(shown(board).contains("续航怎么样？冬天能跑多远？"));
        type(board, R.id.et_content, "欢迎加入");
        click(board, R.id.tv_send);
        waitUntil(() -> shown(board).contains("欢迎加入"));
        assertEquals(View.VISIBLE, board.findViewById(R.id.xrv_bbs).getVisibility());
    }
}
