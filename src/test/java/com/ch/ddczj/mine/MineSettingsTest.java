/*
 * Covers the settings-related screens, each started directly. Blank feedback is refused, and valid
 * feedback is counted and stored. Logout happens only after the dialog is confirmed, and it clears
 * the login flag and cookie. The cache size is shown, and the cache is cleared after confirming.
 * The password and mobile rows start their follow-up screens with type extras, and a verified new
 * mobile is shown. The about page loads the URL the server gives. A password change is checked
 * locally first and then against the old password on the server.
 */
package com.ch.ddczj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.module.account.VerifySmsCodeActivity;
import com.ch.ddczj.module.mine.MineAboutUsActivity;
import com.ch.ddczj.module.mine.MineFeedbackActivity;
import com.ch.ddczj.module.mine.MineSettingsPasswordActivity;
import com.ch.ddczj.module.mine.MineSystemSettingsActivity;
import com.ch.ddczj.utils.TimeUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class MineSettingsTest extends MineBase {

    @Test
    public void feedbackWithoutTextIsRefusedAndWithTextIsStored() {
        login();
        MineFeedbackActivity feedback = start(MineFeedbackActivity.class, null);
        // Whitespace-only feedback is refused with a toast, and the server's feedback list stays
        // empty.
        type(feedback, R.id.ev_feedback, "   ");
        clickTitleAction(feedback);
        assertEquals("请输入反馈内容", toast());
        assertEquals(Collections.emptyList(), server.user(MOBILE).feedbacks);

        type(feedback, R.id.ev_feedback, "希望增加夜间模式");
        // The counter shows the room left out of 300 characters. The eight-character text leaves
        // 300 − 8 = 292.
        assertEquals("还可输入292字", ((TextView) feedback.findViewById(R.id.tv_total_words)).getText().toString());
        clickTitleAction(feedback);
        waitUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", toast());
        assertEquals(Arrays.asList("希望增加夜间模式"), server.user(MOBILE).feedbacks);
    }

    @Test
    public void logoutAfterConfirmingEndsTheSession() {
        login();
        MineSystemSettingsActivity settings = start(MineSystemSettingsActivity.class, null);
        assertEquals(MOBILE, ((TextView) settings.findViewById(R.id.tv_mobile)).getText().toString());
        click(settings, R.id.tv_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming logout finishes the screen, clears the in-memory login flag and sets the
        // cookie to null.
        waitUntil(settings::isFinishing);
        assertFalse(Constants.AppConfig.userInfo.getIsLogin());
        assertEquals(null, Constants.AppConfig.cookie);
    }

    @Test
    public void cacheSizeIsShownAndClearedAfterConfirming() throws Exception {
        login();
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        // Writes 300 KB of zeros into the app cache directory, so the size label should read in KB
        // once it has been computed.
        Files.write(cached.toPath(), new byte[300 * 1024]);
        MineSystemSettingsActivity settings = start(MineSystemSettingsActivity.class, null);
        TextView size = settings.findViewById(R.id.tv_cache);
        waitUntil(() -> size.getText().toString().endsWith("KB"));
        click(settings, R.id.ll_cache);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "缓存已清除".equals(toast()));
        // After clearing, the label reads "0MB" and the file is gone. A second tap then shows the
        // "暂无缓存" toast.
        assertEquals("0MB", size.getText().toString());
        assertFalse(cached.exists());
        click(settings, R.id.ll_cache);
        assertEquals("暂无缓存", toast());
    }

    @Test
    public void passwordAndMobileAreChangedAfterAnSmsCheck() {
        login();
        MineSystemSettingsActivity settings = start(MineSystemSettingsActivity.class, null);
        click(settings, R.id.ll_password);
        // The password row starts a screen for a result with type extra 1. The mobile row starts
        // SMS verification with type 3.
        assertEquals(1, shadowOf(settings).getNextStartedActivityForResult().intent.getIntExtra("type", 0));
        click(settings, R.id.ll_mobile);
        ShadowActivity.IntentForResult verify = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(VerifySmsCodeActivity.class.getName(), verify.intent.getComponent().getClassName());
        assertEquals(3, verify.intent.getIntExtra("type", 0));
        // The verification result is delivered by hand. The new mobile in its extra is shown right
        // away.
        shadowOf(settings).receiveResult(verify.intent, Activity.RESULT_OK, new Intent().putExtra("mobile", "13900000008"));
        assertEquals("13900000008", ((TextView) settings.findViewById(R.id.tv_mobile)).getText().toString());
    }

    @Test
    public void aboutUsShowsThePageTheServerNames() {
        // This runs without logging in.
        MineAboutUsActivity about = start(MineAboutUsActivity.class, null);
        WebView web = about.findViewById(R.id.wb_web);
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://www.app.example/weixin/about.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void passwordChangesOnlyWithTheRightOldPassword() {
        login();
        MineSettingsPasswordActivity password = start(MineSettingsPasswordActivity.class, null);
        type(password, R.id.et_password_old, "654321");
        type(password, R.id.et_password_new, "newpass1");
        type(password, R.id.et_password_confirm, "newpass2");
        // With a wrong old password and a mismatched confirmation, the mismatch toast is shown at
        // once, before any server answer is waited for.
        clickTitleAction(password);
        assertEquals(password.getString(R.string.mine_settings_password_confirm_error), toast());

        type(password, R.id.et_password_confirm, "newpass1");
        clickTitleAction(password);
        // Once the confirmation matches, the server rejects the wrong old password, and the stored
        // value stays the encrypted "123456".
        waitUntil(() -> "原密码错误".equals(toast()));
        assertEquals(TimeUtils.encrypt("123456"), server.user(MOBILE).password);

        type(password, R.id.et_password_old, "123456");
        clickTitleAction(password);
        waitUntil(password::isFinishing);
        // With the right old password the stored value becomes the encrypted new password, and the
        // result intent carries a "password" extra.
        assertEquals(TimeUtils.encrypt("newpass1"), server.user(MOBILE).password);
        assertTrue(shadowOf(password).getResultIntent().hasExtra("password"));
    }
}
