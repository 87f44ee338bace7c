/*
 * Launches the app through its splash screen under Robolectric and checks the main screen's flows:
 * the first-run guide, tab switching, home tiles that switch to the category tab, the forced
 * update dialog, the notification guide and sign reminder, double-back exit and notices passed in
 * a launch URI. launch() starts SplashActivity, advances the main looper two seconds until it
 * finishes and returns the activity it started next. main() first stores the preferences that skip
 * the guide and the notification guide, so a test lands straight on MainActivity. shown()
 * identifies the current tab by fragment visibility.
 */
package com.ch.ddczj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ch.ddczj.AppTest;
import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.widget.LoadingDialog;
import com.ch.ddczj.module.GuideActivity;
import com.ch.ddczj.module.MainActivity;
import com.ch.ddczj.module.SplashActivity;
import com.ch.ddczj.module.category.CategoryFragment;
import com.ch.ddczj.module.community.CommunityFragment;
import com.ch.ddczj.module.home.HomeFragment;
import com.ch.ddczj.module.message.bean.PushMessageEvent;
import com.ch.ddczj.module.mine.MineFragment;
import com.ch.ddczj.module.settled.SettledFragment;
import com.ch.ddczj.module.warehouse.WarehouseFragment;
import com.ch.ddczj.utils.PreferenceUtils;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainTest extends AppTest {

    private Activity launch() {
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    private Activity launch(Intent intent) {
        Activity splash = start(SplashActivity.class, intent);
        // Two seconds of looper time must be enough for the splash to hand over; the assertion
        // fails if it has not finished by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    private MainActivity main() {
        // showGuide false skips the guide pages and notification_guider true keeps the
        // notification guide from opening over the main screen.
        PreferenceUtils.getInstance().put("showGuide", false);
        PreferenceUtils.getInstance().put("notification_guider", true);
        return (MainActivity) launch();
    }

    private Fragment shown(MainActivity main) {
        // Null until a fragment sits in the tab container; after that, hidden tabs stay in the
        // manager but are not visible, so the first visible fragment is the current tab.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_tab_container) == null ? null
                : main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).findFirst().orElse(null);
    }

    @Test
    public void firstLaunchShowsTheGuideThenTheMainScreenAndLaterLaunchesSkipIt() {
        // With fresh preferences the first launch opens the guide; its go button sits on the third
        // page, index 2.
        Activity guide = launch();
        assertTrue(guide instanceof GuideActivity);
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        click(guide, R.id.tv_go);
        Activity main = next(guide);
        assertTrue(main instanceof MainActivity);
        assertTrue(shown((MainActivity) main) instanceof HomeFragment);
        // A second launch goes straight to MainActivity.
        assertTrue(launch() instanceof MainActivity);
    }

    @Test
    public void eachTabShowsItsFragmentCreatedOnceAndKept() {
        MainActivity main = main();
        // tabs and types are parallel arrays in click order, ending on home so the loop leaves the
        // starting tab showing.
        int[] tabs = {R.id.rb_category, R.id.rb_warehouse, R.id.rb_settled, R.id.rb_community, R.id.rb_mine, R.id.rb_home};
        Class<?>[] types = {CategoryFragment.class, WarehouseFragment.class, SettledFragment.class, CommunityFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertTrue(types[i].isInstance(shown(main)));
        }
        click(main, R.id.rb_category);
        Fragment category = shown(main);
        click(main, R.id.rb_home);
        click(main, R.id.rb_category);
        // Getting the same instance after switching away and back shows tabs are created once and
        // then kept.
        assertSame(category, shown(main));
    }

    @Test
    public void homeCategoryTileShowsTheCategoryTabWithThatCategory() {
        MainActivity main = main();
        // The home tile switches to the category tab; the categories load after that, so the test
        // waits for a checked button before reading its label.
        click(main, R.id.bt_3_wheeled);
        assertTrue(shown(main) instanceof CategoryFragment);
        RadioGroup categories = main.findViewById(R.id.rg_category);
        waitUntil(() -> categories.getCheckedRadioButtonId() != -1);
        assertEquals("电动三轮车", checked(categories));
        click(main, R.id.rb_home);
        // A second tile pressed from home re-checks the category inside the existing category tab,
        // with no wait needed.
        click(main, R.id.bt_motorcycle);
        assertEquals("电动摩托车", checked(categories));
    }

    /**
     * Needs a checked button: with no selection the id is -1 and findViewById finds no view.
     */
    private static String checked(RadioGroup group) {
        return ((TextView) group.findViewById(group.getCheckedRadioButtonId())).getText().toString();
    }

    @Test
    public void forcedUpdateShowsTheBlockingDialog() {
        // the app's version 1.0.0 is below the minimum version
        server.account.data.getJSONObject("version").put("minversion", "1.5.0");
        MainActivity main = main();
        // Loading dialogs can also be the latest, so the wait holds until the latest one is the
        // update dialog holding tv_info.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_info) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(server.account.data.getJSONObject("version").getString("content"), ((TextView) dialog.findViewById(R.id.tv_info)).getText().toString());
        assertTrue(dialog.isShowing());
        // The dialog stays showing after a back press, so the user cannot dismiss it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void withoutUpdateTheNotificationGuideAndSignReminderShowOnceAndTheReminderSignsIn() {
        PreferenceUtils.getInstance().put("showGuide", false);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Disabled notifications bring up the notification guide, an AlertDialog; only showGuide
        // is set here, so that guide is not suppressed.
        shadowOf(notifications).setNotificationsEnabled(false);
        MainActivity main = (MainActivity) launch();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_sign) != null);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog));
        Dialog remind = ShadowDialog.getLatestDialog();
        // iv_sign belongs to the sign reminder, the latest dialog.
        remind.findViewById(R.id.iv_sign).performClick();
        // logged out: signing in asks for the login first
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // The reminder closes once its sign button is used, even though a login is asked for.
        assertFalse(remind.isShowing());

        // Clearing recorded dialogs leaves only the second launch's dialogs to check.
        ShadowDialog.reset();
        launch();
        // the home screen has loaded: its loading dialogs have closed
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        // One more second lets any delayed dialog appear; none may be showing, so the guide and
        // the reminder appeared only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = main();
        // The first back press only toasts, read from the toast's custom view; the second, with no
        // time advanced in between, finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg)).getText().toString());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void launchUriShowsItsNoticeOnTheMainScreen() {
        PreferenceUtils.getInstance().put("showGuide", false);
        PreferenceUtils.getInstance().put("notification_guider", true);
        // The URI carries msgid 7, type 1 and title hi; after the splash passes it on, the main
        // screen shows a notice dialog with that title.
        assertTrue(launch(new Intent(Intent.ACTION_VIEW, Uri.parse("ddczj://uri.activity?msgid=7&type=1&title=hi"))) instanceof MainActivity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.tv_open) != null).findFirst().get();
        assertEquals("hi", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        // Showing the notice leaves no PushMessageEvent sticky on the bus.
        assertNull(EventBus.getDefault().getStickyEvent(PushMessageEvent.class));
    }
}
