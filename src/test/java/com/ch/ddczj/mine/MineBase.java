package com.ch.ddczj.mine;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ch.ddczj.AppTest;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.utils.UserInputUtil;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the Mine tests: log in, tap the title bar's buttons and list rows. */
public abstract class MineBase extends AppTest {

    /** The title bar's right text button (confirm, add...). */
    protected void clickTitleAction(Activity activity) {
        tap(((ViewGroup) activity.findViewById(R.id.title_view)).getChildAt(2));
    }

    /** Hands the result the second screen finished with back to the first, which started it. */
    protected void returnResult(Activity to, Activity from) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen the given one started, as the app starts it. */
    protected <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        org.junit.Assert.assertNotNull("nothing started", intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return type.cast(next(from));
    }
}
