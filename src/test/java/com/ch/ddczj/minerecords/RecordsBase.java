package com.ch.ddczj.minerecords;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch.ddczj.AppTest;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.utils.UserInputUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the Mine records tests: log in, tap tabs, rows and dialog buttons, read what is shown. */
public abstract class RecordsBase extends AppTest {

    /** A user's tap: list rows ignore taps within 500 ms of the last one. */
    @Override
    protected void tap(View view) {
        allowFastClick();
        view.performClick();
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The title bar's right text button. */
    protected void clickTitleAction(Activity activity) {
        tap(((ViewGroup) activity.findViewById(R.id.title_view)).getChildAt(2));
    }

    /** Taps the tab with this index in the screen's tab strip. */
    protected void selectTab(Activity activity, int index) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tl_tabs)).getChildAt(0);
        tap(strip.getChildAt(index));
    }

    /** The list of the selected tab (the pager page at its position), or the screen's own list. */
    protected static RecyclerView shownList(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.vp_data);
        if (pager == null) return activity.findViewById(R.id.xrv_list);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) return (RecyclerView) pager.getChildAt(i);
        }
        return null;
    }

    /** Waits for the shown list's row holding this text and returns it. */
    protected View row(Activity activity, String text) {
        View[] found = new View[1];
        waitUntil(() -> (found[0] = shownRow(activity, text)) != null);
        return found[0];
    }

    /** The shown list's row holding this text, or null. */
    protected View shownRow(Activity activity, String text) {
        idle();
        RecyclerView list = shownList(activity);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The texts of the visible TextViews under the view. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the confirm button of the dialog on screen. */
    protected void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(android.R.id.button1));
    }
}
