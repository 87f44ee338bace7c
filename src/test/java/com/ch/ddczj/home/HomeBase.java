/*
 * showHome hosts a HomeFragment and waits for its panels to load, leaving host and home set for
 * the test. texts flattens the text of a view tree after letting the main looper run. started
 * removes the next started intent and checks its target class.
 */
package com.ch.ddczj.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch.ddczj.AppTest;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.home.HomeFragment;
import com.ch.ddczj.utils.UserInputUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Helpers of the Home tab tests: log in, host the Home tab, read and tap views. */
public abstract class HomeBase extends AppTest {
    protected FragmentActivity host;
    protected HomeFragment home;

    /** The Home tab in a plain activity (MainActivity hosts it in the app), after its lists loaded. */
    protected View showHome() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home = new HomeFragment();
        // commitNow attaches the fragment synchronously, so getView on the next line is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        View view = home.getView();
        // Waits until the news and crowd-funding panels are visible and the banner has at least
        // one page, so each of those loads has returned.
        waitUntil(() -> view.findViewById(R.id.ll_news).getVisibility() == View.VISIBLE
                && view.findViewById(R.id.ll_crowd_funding_panel).getVisibility() == View.VISIBLE
                && ((ViewPager) view.findViewById(R.id.vp_banner)).getAdapter().getCount() > 0);
        return view;
    }

    /** The texts of the TextViews under the view, after a layout pass. */
    protected List<String> texts(View view) {
        // Runs main-looper work due within 100 ms, so posted layout and binding finish before the
        // tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /**
     * Walks depth-first, parent before children, following child order; buttons and edit texts
     * count because they are TextViews.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    protected Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent from the queue, so a later call sees the
        // following start, not this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started", intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
