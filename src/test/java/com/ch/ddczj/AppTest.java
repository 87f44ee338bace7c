package com.ch.ddczj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.ch.ddczj.base.Constants;
import com.ch.ddczj.db.DaoManager;
import com.ch.ddczj.db.greendao.DaoSession;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.mine.bean.UserInfo;
import com.ch.ddczj.network.RetrofitClient;
import com.ch.ddczj.stubserver.StubServer;
import com.ch.ddczj.utils.PreferenceUtils;
import com.ch.ddczj.utils.UserInputUtil;
import com.ch.ddczj.utils.app.AppManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the stand-in backend for each test and points the app at it; the app's singletons start fresh. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seeded user of stubs/server/data/users.json (password 123456). */
    protected static final String MOBILE = "13800000001";
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.start();
        System.setProperty("ddczj.api.url", server.baseUrl());
        System.setProperty("ddczj.media.url", server.baseUrl().replace("/ddczjservice/app/ssl/", ""));
        RetrofitClient.getInstance().reset();
        // singletons of the sandbox outlive one test's Application
        Field session = DaoManager.class.getDeclaredField("daoSession");
        session.setAccessible(true);
        DaoSession old = (DaoSession) session.get(DaoManager.getInstance());
        if (old != null) old.getDatabase().close();
        session.set(DaoManager.getInstance(), null);
        clear(PreferenceUtils.class, "instance");
        clear(EventBus.class, "defaultInstance");
        Field stack = AppManager.class.getDeclaredField("activityStack");
        stack.setAccessible(true);
        ((java.util.Stack<?>) stack.get(AppManager.getInstance())).clear();
        Constants.AppConfig.cookie = null;
        Constants.AppConfig.userInfo = UserInfo.load();
        Constants.Routes.routeIntent = null;
        Constants.Routes.contextRef = null;
        Constants.TimingConfig.activeScreenId = 0;
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        allowFastClick();
    }

    /** Lets the next tap through the app's 500 ms double-tap guard (UserInputUtil.isFastClick). */
    protected static void allowFastClick() {
        try {
            Field last = UserInputUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, SystemClock.elapsedRealtime() - 1000);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Clears a field of the object, or a static one when target is a Class. */
    static void clear(Object target, String field) throws Exception {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(target instanceof Class ? null : target, null);
    }

    /** Runs the main looper, its clock 10 ms a step, until the condition holds (requests run on real background threads). */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the given one started, created and shown. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) fail("no activity started");
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Logs the seeded user in on the given login screen; it closes once the profile has loaded. */
    protected void logIn(Activity login) {
        type(login, R.id.et_mobile, MOBILE);
        type(login, R.id.et_password, "123456");
        click(login, R.id.tv_login);
        waitUntil(() -> Constants.AppConfig.userInfo.getIsLogin() && login.isFinishing());
    }

    /** Logs the seeded user in through the login screen, with the permissions the app asks for granted. */
    protected void login() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        logIn(start(LoginActivity.class, null));
    }

    /** A user's tap on the view. */
    protected void tap(View view) {
        allowFastClick();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(Activity activity, int id) {
        allowFastClick();
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String toast() {
        return ShadowToast.getLatestToast() == null ? null : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }
}
