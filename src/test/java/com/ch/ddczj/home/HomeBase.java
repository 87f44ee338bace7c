package com.ch.ddczj.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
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

    /** Logs the seeded user 13800000001 in through the login screen. */
    protected void login() {
        Activity login = start(LoginActivity.class, null);
        logIn(login);
    }

    protected void logIn(Activity login) {
        type(login, R.id.et_mobile, "13800000001");
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        waitUntil(login::isFinishing);
        waitUntil(() -> Constants.AppConfig.userInfo.getIsLogin());
    }

    /** The Home tab in a plain activity (MainActivity hosts it in the app), after its lists loaded. */
    protected View showHome() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        View view = home.getView();
        waitUntil(() -> view.findViewById(R.id.ll_news).getVisibility() == View.VISIBLE
                && view.findViewById(R.id.ll_crowd_funding_panel).getVisibility() == View.VISIBLE);
        return view;
    }

    /** The texts of the TextViews under the view, after a layout pass. */
    protected List<String> texts(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** A user's tap: list items ignore taps within 500 ms of the last one. */
    protected void tap(View view) {
        try {
            java.lang.reflect.Field last = UserInputUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, android.os.SystemClock.elapsedRealtime() - 1000);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started", intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
