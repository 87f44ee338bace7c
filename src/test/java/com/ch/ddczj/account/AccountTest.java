/*
 * Exercises the account screens against the test server that AppTest starts. Each test begins on a
 * login screen, types into fields and taps through the screens that follow. It then waits on what
 * the server recorded (SMS codes and users), on toasts and dialogs, on started activities, or on
 * the global login state. The cases are registration, locally refused input, password reset by SMS
 * code, login before a protected screen, SMS code autofill through EventBus, an expired session
 * and a lost network.
 */
package com.ch.ddczj.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ch.ddczj.AppTest;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.account.RegisterActivity;
import com.ch.ddczj.module.account.ResetPasswordActivity;
import com.ch.ddczj.module.account.VerifySmsCodeActivity;
import com.ch.ddczj.module.account.bean.SMSEvent;
import com.ch.ddczj.module.message.MessageDetailsActivity;
import com.ch.ddczj.module.message.MessageListActivity;
import com.ch.ddczj.utils.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppTest {
    private LoginActivity login;

    @Before
    public void openLogin() {
        // Granted before the login screen is built, so any check of these permissions while it is
        // created finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
        login = start(LoginActivity.class, new Intent());
    }

    /**
     * Unlike AppTest.logIn this does not wait; each test waits for the outcome it expects, a toast
     * or the login state.
     */
    private void logIn(String mobile, String password) {
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
    }

    /**
     * userInfo may be null, so it is checked before getIsLogin.
     */
    private boolean loggedIn() {
        return Constants.AppConfig.userInfo != null && Constants.AppConfig.userInfo.getIsLogin();
    }

    @Test
    public void newMobileRegistersWithTheSentCodeAndLogsIn() {
        click(login, R.id.tv_register);
        Activity register = next(login);
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.et_mobile, "13900000009");
        click(register, R.id.tv_send);
        // Sending runs on a background thread, so the test waits until the server holds a code for
        // the number and then types that code, as a user would after reading the SMS.
        waitUntil(() -> server.smsCode("13900000009") != null);
        type(register, R.id.et_code, server.smsCode("13900000009"));
        type(register, R.id.et_password, "secret99");
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        click(register, R.id.tv_register);
        // Registration ends in a dialog with a login button; the test waits for it to exist before
        // tapping, and that tap logs the new user in.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_login) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_login).performClick();
        waitUntil(this::loggedIn);
        assertEquals("13900000009", Constants.AppConfig.userInfo.getMobile());
        waitUntil(login::isFinishing);
    }

    @Test
    public void registerRefusesAShortPassword() {
        click(login, R.id.tv_register);
        Activity register = next(login);
        type(register, R.id.et_mobile, "13900000009");
        type(register, R.id.et_code, "123456");
        type(register, R.id.et_password, "123");
        click(register, R.id.tv_register);
        // The toast is read right after the click without waiting, and the server has no user for
        // the number, so the refusal happened before any request was sent.
        assertEquals(register.getString(R.string.register_password_error), toast());
        assertNull(server.user("13900000009"));
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        logIn("13800000001", "wrong-password");
        waitUntil(() -> "密码错误".equals(toast()));
        assertFalse(loggedIn());
    }

    @Test
    public void emptyMobileIsRefusedBeforeAnyRequest() {
        // Read without waiting, so the empty number is refused before any request.
        logIn("", "123456");
        assertEquals(login.getString(R.string.login_failed), toast());
        assertFalse(loggedIn());
    }

    @Test
    public void forgottenPasswordIsReplacedBySmsCode() {
        click(login, R.id.tv_forget);
        Activity verify = next(login);
        assertTrue(verify instanceof VerifySmsCodeActivity);
        type(verify, R.id.et_mobile, "13800000001");
        click(verify, R.id.tv_send);
        waitUntil(() -> server.smsCode("13800000001") != null);
        type(verify, R.id.et_code, server.smsCode("13800000001"));
        click(verify, R.id.tv_next);
        // peek leaves the intent in place so that next can still take it.
        waitUntil(() -> shadowOf(verify).peekNextStartedActivity() != null);
        Activity reset = next(verify);
        assertTrue(reset instanceof ResetPasswordActivity);
        type(reset, R.id.et_password, "newpass88");
        type(reset, R.id.et_password_confirm, "newpass88");
        click(reset, R.id.tv_submit);
        waitUntil(reset::isFinishing);

        // The old password now gets the server's error and the new one logs in, so the reset
        // reached the server.
        logIn("13800000001", "123456");
        waitUntil(() -> "密码错误".equals(toast()));
        logIn("13800000001", "newpass88");
        waitUntil(this::loggedIn);
    }

    @Test
    public void protectedScreenOpensLoginThenItself() {
        Bundle args = new Bundle();
        args.putLong("msgid", 1);
        // The final true makes the navigator require login; with nobody logged in it starts
        // LoginActivity instead of the target.
        ActivityNavigator.getInstance().startActivity(login, MessageDetailsActivity.class, args, true);
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The second login screen is built from the navigator's intent, so it receives whatever
        // that intent carries about the target.
        LoginActivity second = start(LoginActivity.class, started);
        type(second, R.id.et_mobile, "13800000001");
        type(second, R.id.et_password, "123456");
        click(second, R.id.tv_login);
        waitUntil(this::loggedIn);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // After login the target screen is started from the original login screen, the context
        // given to the navigator.
        assertEquals(MessageDetailsActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anSmsCodeFillsTheRegisterForm() {
        click(login, R.id.tv_register);
        Activity register = next(login);
        // The assertion follows the post with no looper idle, so the code field must be filled
        // during the post itself.
        EventBus.getDefault().post(new SMSEvent("246810"));
        assertEquals("246810", ((TextView) register.findViewById(R.id.et_code)).getText().toString());
    }

    @Test
    public void anExpiredSessionLogsOutAndOpensLogin() {
        logIn("13800000001", "123456");
        waitUntil(this::loggedIn);
        // With a session cookie the server does not accept, the message list's first request makes
        // the app log out and open the login screen.
        Constants.AppConfig.cookie = "SESSION=expired";
        start(MessageListActivity.class, null);
        waitUntil(() -> !loggedIn());
        // The login screen is started from the application, not from the message list.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheRequestShowsTheNoConnectionMessage() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the app sees no connection; the server is also stopped, so
        // no request can succeed.
        shadowOf(manager).setActiveNetworkInfo(null);
        server.stop();
        logIn("13800000001", "123456");
        waitUntil(() -> login.getString(R.string.network_no_connection).equals(toast()));
        assertFalse(loggedIn());
    }
}
