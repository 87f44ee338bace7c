/*
 * Checks the Home list screens: news paging, pull-to-refresh and sharing, the rush-buying
 * countdown, and the group-buying and crowdfunding rows. Each test starts a list activity and uses
 * list() to wait until the adapter holds enough items and a layout pass has run. It then reads row
 * texts, taps a row and checks the started page by class or URL.
 */
package com.ch.ddczj.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.module.home.CrowdFundingListActivity;
import com.ch.ddczj.module.home.GroupBuyingListActivity;
import com.ch.ddczj.module.home.NewsDetailsH5Activity;
import com.ch.ddczj.module.home.NewsListActivity;
import com.ch.ddczj.module.home.RushBuyingListActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeListsTest extends HomeBase {

    /**
     * Waits until the adapter holds at least count items, header and footer rows included, then
     * forces a layout pass by reading texts.
     */
    private RecyclerView list(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.xrv_list);
        waitUntil(() -> list.getAdapter().getItemCount() >= count);
        texts(list);
        return list;
    }

    /** A finger dragged down the list, from one height to another. */
    private void pull(RecyclerView list, int from, int to) {
        // All events share one timestamp. MOVE events step every 20 px from from+20 up to to, and
        // UP lands at to; for 10 to 1000 that is 49 moves, the last at 990.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        for (int y = from + 20; y <= to; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
    }

    @Test
    public void newsListPagesRefreshesAndOpensAnArticle() {
        Activity news = start(NewsListActivity.class, null);
        RecyclerView list = list(news, 18); // 16 + header and footer rows
        assertTrue(texts(list).contains("电动车新国标全面实施"));
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Two seconds of looper time let the smooth scroll reach the footer and the next page
        // load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> list.getAdapter().getItemCount() == 20); // page 2: 18 news
        // Returning to the top lays out the header row before the pulls.
        list.scrollToPosition(0);
        texts(list);
        pull(list, 100, 180); // starts on a row, too short to refresh
        // The refresh header at position 0 keeps height 0, so the 80 px drag did not open it.
        assertEquals(0, list.getLayoutManager().findViewByPosition(0).getLayoutParams().height);
        pull(list, 10, 1000);
        // A long pull from the top refreshes, and the list drops back to the first page's 18
        // items.
        waitUntil(() -> list.getAdapter().getItemCount() == 18);

        tap(list.getLayoutManager().findViewByPosition(1));
        NewsDetailsH5Activity page = (NewsDetailsH5Activity) next(news);
        assertTrue(page.getIntent().getStringExtra("data").endsWith("news.html?newsid=401"));
        tap(((ViewGroup) page.findViewById(R.id.title_view)).getChildAt(1)); // share
        // The share tap must open a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rushListCountsDownAndOpensTheProductPage() {
        Activity rush = start(RushBuyingListActivity.class, null);
        RecyclerView list = list(rush, 4);
        TextView time = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_time);
        String before = time.getText().toString();
        assertTrue(before.startsWith("剩余:"));
        // Three seconds of looper time advance the countdown, so its text must change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(before, time.getText().toString());

        tap(list.getLayoutManager().findViewByPosition(1));
        // The row opens WebActivity on the rush-buying page for product 101.
        assertTrue(started(rush, WebActivity.class).getStringExtra("data").endsWith("/limitbuy/limitbuy.html?pid=101"));
    }

    @Test
    public void groupAndCrowdListsShowDepositAndProgress() {
        Activity group = start(GroupBuyingListActivity.class, null);
        RecyclerView list = list(group, 4); // 2 + header and footer rows
        assertTrue(texts(list).contains("5人成团"));
        tap(list.getLayoutManager().findViewByPosition(1));
        assertTrue(started(group, WebActivity.class).getStringExtra("data").endsWith("/groupbuy/groupbuy.html?pid=201"));

        Activity crowd = start(CrowdFundingListActivity.class, null);
        list = list(crowd, 3); // 1 + header and footer rows
        // Crowdfunding rows show their progress as a percentage.
        assertTrue(texts(list).contains("25%"));
        tap(list.getLayoutManager().findViewByPosition(1));
        // Only the target class is checked for the crowdfunding page.
        assertEquals(WebActivity.class.getName(), shadowOf(crowd).getNextStartedActivity().getComponent().getClassName());
    }
}
