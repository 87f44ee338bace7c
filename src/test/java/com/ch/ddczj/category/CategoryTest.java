/*
 * Tests the Category tab in a bare FragmentActivity, switched into the content container as the
 * main screen does, against the test server's catalog. openTab waits until a category is checked
 * and the product list is visible; select taps a category button and waits again. Lists are read
 * through the adapter's item count and through the text views of the rows laid out at that moment.
 * The next page is loaded by jumping to the end and reporting the idle scroll state. The cases are
 * brand groups with the letter index, brand paging, the recommended grid, the index argument, an
 * empty category and daily sign-in.
 */
package com.ch.ddczj.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ch.ddczj.AppTest;
import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.WebActivity;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.category.CategoryBrandActivity;
import com.ch.ddczj.module.category.CategoryFragment;
import com.ch.ddczj.module.category.bean.Brand;
import com.ch.ddczj.module.category.widget.TouchIndexView;
import com.ch.ddczj.module.mine.MineSignActivity;
import com.ch.ddczj.utils.FragmentUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** Graphics drawn natively so the index bar measures its letters. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryTest extends AppTest {
    /**
     * Replaced by every openTab; categories and select work only after a tab has been opened.
     */
    private FragmentActivity host;

    /** The Category tab as the main screen shows it: switched into the tab container, with its arguments. */
    private void openTab(Bundle arguments) {
        CategoryFragment tab = new CategoryFragment();
        tab.setArguments(arguments);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentUtil.switchFragment(host.getSupportFragmentManager(), android.R.id.content, tab, null);
        frames();
        // A checked id of -1 means no category button is checked yet.
        waitUntil(() -> categories().getCheckedRadioButtonId() != -1 && list(host).getVisibility() == View.VISIBLE);
        frames();
    }

    private RadioGroup categories() {
        return host.findViewById(R.id.rg_category);
    }

    private static XRecycleView list(Activity activity) {
        return activity.findViewById(R.id.xrv_products);
    }

    /** Lets layout passes and posted work run. */
    private void frames() {
        // Advances the looper clock 600 ms in one step, running every task due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Runs frames before and after the click, so layout is settled before the tap and the work it
     * posts has run afterwards; unlike AppTest.tap it does not call allowFastClick.
     */
    @Override
    protected void tap(View view) {
        frames();
        view.performClick();
        frames();
    }

    /** Rows of the list: the refresh row, the banner, the items and the footer. */
    private static int rows(Activity activity) {
        // Counts adapter items, not attached views, so rows off screen count too.
        return list(activity).getAdapter().getItemCount();
    }

    /** Texts of the given view id in the list's rows on screen, top to bottom. */
    private static List<String> texts(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        XRecycleView list = list(activity);
        // Only attached child views are read, so callers scroll a row into view before reading it.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null && text.isShown()) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** Scrolls the list to its end and stops there, as a fling does. */
    private void scrollToEnd(XRecycleView list) {
        // The last position is the footer row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        frames();
        // The idle state is reported by hand after the jump; the tests then wait for the row count
        // to grow by the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    private void select(int index) {
        tap(categories().getChildAt(index));
        waitUntil(() -> list(host).getVisibility() == View.VISIBLE);
        frames();
    }

    @Test
    public void brandCategoryListsGroupsAndABrandOpensItsPagedProducts() {
        openTab(null);
        select(3);
        assertEquals("电动两轮车", ((TextView) categories().getChildAt(3)).getText().toString());
        assertEquals(List.of("A", "B", "C"), texts(host, R.id.tv_index_title).subList(0, 3));
        assertEquals(View.VISIBLE, host.findViewById(R.id.ti_character).getVisibility());

        // The third attached row, after the refresh row and the banner, holds group A's brand
        // grid; its first cell is the first brand.
        RecyclerView brands = list(host).getChildAt(2).findViewById(R.id.xrv_brand);
        tap(brands.getChildAt(0));
        Activity brand = next(host);
        assertTrue(brand instanceof CategoryBrandActivity);
        assertEquals("安驰", ((Brand) brand.getIntent().getSerializableExtra("brand")).getBrandname());
        assertEquals("安驰", ((CategoryBrandActivity) brand).titleView.getTitle());
        waitUntil(() -> rows(brand) > 2);
        // refresh row + the first 16 products + footer
        assertEquals(18, rows(brand));
        scrollToEnd(list(brand));
        // 22 rows minus the refresh row and footer leave 20 products, so the second page adds 4 to
        // the first 16.
        waitUntil(() -> rows(brand) == 22);
        // Position 20 is the last product (products sit at positions 1 to 20), scrolled into view
        // so texts can read it.
        list(brand).scrollToPosition(20);
        frames();
        assertTrue(texts(brand, R.id.tv_product).contains("安驰 轻便折叠款 F20"));
    }

    @Test
    public void indexLetterScrollsItsGroupToTheTop() {
        openTab(null);
        select(3);
        TouchIndexView index = host.findViewById(R.id.ti_character);
        // "T" is the 20th of the 27 letters; touch the middle of its row
        float y = index.getPaddingTop() + (index.getHeight() - index.getPaddingTop() - index.getPaddingBottom()) * (19.5f / 27);
        // For a content height of 540 px, y is 540 × 19.5 / 27 = 390 px below the top padding, the
        // middle of the row at index 19.
        long now = SystemClock.uptimeMillis();
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        frames();
        assertEquals("T", ((TextView) host.findViewById(R.id.tv_index)).getText().toString());
        LinearLayoutManager layout = (LinearLayoutManager) list(host).getLayoutManager();
        View top = layout.findViewByPosition(layout.findFirstVisibleItemPosition());
        assertEquals("T", ((TextView) top.findViewById(R.id.tv_index_title)).getText().toString());
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals(View.GONE, host.findViewById(R.id.tv_index).getVisibility());
    }

    @Test
    public void recommendedGridPagesAndAProductOpensItsPage() {
        openTab(null);
        select(1);
        // refresh row + banner + the first 16 products + footer
        assertEquals(19, rows(host));
        assertEquals("推荐产品", ((TextView) host.findViewById(R.id.tv_index_title)).getText().toString());
        scrollToEnd(list(host));
        // 24 rows minus the refresh row, banner and footer leave 21 products, so the second page
        // adds 5.
        waitUntil(() -> rows(host) == 24);

        // Position 2 is the first product after the refresh row and banner; it is scrolled into
        // view so findViewByPosition returns a view.
        list(host).scrollToPosition(2);
        frames();
        tap(list(host).getLayoutManager().findViewByPosition(2));
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.app.example/weixin/app/product/prodetail.html?pid=101", page.getStringExtra("data"));
    }

    @Test
    public void indexArgumentSelectsTheCategoryFirst() {
        Bundle arguments = new Bundle();
        arguments.putInt("index", 4);
        // With an index argument the tab opens on that category without a tap; texts is compared
        // in full, so H, J and Z are all of its groups on screen.
        openTab(arguments);
        assertEquals("电动三轮车", ((TextView) host.findViewById(categories().getCheckedRadioButtonId())).getText().toString());
        assertEquals(List.of("H", "J", "Z"), texts(host, R.id.tv_index_title));
    }

    @Test
    public void categoryWithoutBrandsShowsTheEmptyListAndNoIndex() {
        openTab(null);
        select(6);
        // Child 1 of the empty view is its message text.
        TextView empty = (TextView) list(host).getEmptyView().getChildAt(1);
        assertTrue(empty.isShown());
        assertEquals(host.getString(R.string.category_products_list_empty), empty.getText().toString());
        assertEquals(View.GONE, host.findViewById(R.id.ti_character).getVisibility());
    }

    @Test
    public void signButtonSignsInOncePerDay() {
        Activity login = start(LoginActivity.class, new Intent());
        // The sign button needs a logged-in user, so the test logs in on a separate login screen
        // before opening the tab.
        logIn(login);
        openTab(null);
        // The title view's first child is the sign button.
        View sign = ((ViewGroup) host.findViewById(R.id.title_view)).getChildAt(0);
        tap(sign);
        waitUntil(() -> host.getString(R.string.sign_success).equals(toast()));
        assertEquals(MineSignActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // A second tap on the same day gets the already-signed toast; both taps still open
        // MineSignActivity.
        tap(sign);
        waitUntil(() -> host.getString(R.string.sign_today).equals(toast()));
        assertEquals(MineSignActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
