/*
 * Shows the splash layout, starts a conversation sync, and after two seconds opens either the
 * walkthrough or the main screen, depending on the showGuide flag. Launch URIs are read whenever
 * an intent arrives, including a new intent sent to this instance. Their msgid, type and title
 * query parameters become a sticky push event for later subscribers. The pending navigation is
 * cancelled when the activity is destroyed, and back is ignored.
 */
package com.ch.ddczj.module;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ch.ddczj.R;
import com.ch.ddczj.base.ui.BaseActivity;
import com.ch.ddczj.module.message.bean.PushMessage;
import com.ch.ddczj.module.message.bean.PushMessageEvent;
import com.ch.ddczj.utils.ActivityNavigator;
import com.ch.ddczj.utils.PreferenceUtils;
import com.ch.ddczj.utils.app.MessageManager;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends BaseActivity {

    /**
     * Created when the activity is built on the main thread, so the navigation runnable also runs
     * on the main thread.
     */
    private final Handler mHandler = new Handler();
    private Runnable mNavigateRunnable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same parsing runs in onCreate and onNewIntent, so a URI delivered to an existing
        // instance is also turned into an event.
        handlePushIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlePushIntent(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean isPushEnabled() {
        return false;
    }

    @Override
    public void initViews() {
        MessageManager.getInstance().syncConversations();
        mNavigateRunnable = new Runnable() {
            @Override
            public void run() {
                // The default of true shows the walkthrough on first launch; GuideActivity stores
                // false once it has been set up.
                if (PreferenceUtils.getInstance().getBoolean("showGuide", true)) {
                    ActivityNavigator.getInstance().startActivity(SplashActivity.this, GuideActivity.class, null, false);
                }else {
                    ActivityNavigator.getInstance().startActivity(SplashActivity.this, MainActivity.class, null, false);
                }
                finish();
            }
        };
        // Navigation waits 2000 ms after setup, the only time the splash is shown.
        mHandler.postDelayed(mNavigateRunnable, 2000);

    }

    @Override
    protected void onDestroy() {
        // Removing the runnable stops a destroyed splash from starting the next screen.
        if (mNavigateRunnable != null) {
            mHandler.removeCallbacks(mNavigateRunnable);
        }
        super.onDestroy();
    }

    /**
     * Empty so back cannot leave the splash before its timer fires.
     */
    @Override
    public void onBackPressed() {

    }

    private void handlePushIntent(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            // An intent without data produces no event.
            if (uri == null) {
                return;
            }
            PushMessage pushMessage = new PushMessage();
            // Each parameter is optional and is applied only when present and non-empty; a
            // non-numeric msgid or type makes the parse throw NumberFormatException.
            if (!TextUtils.isEmpty(uri.getQueryParameter("msgid"))) {
                pushMessage.setMsgid(Long.parseLong(uri.getQueryParameter("msgid")));
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("type"))) {
                pushMessage.setType(Integer.parseInt(uri.getQueryParameter("type")));
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("title"))) {
                pushMessage.setTitle(uri.getQueryParameter("title"));
            }
            // A sticky post stays on the bus, so a subscriber that registers after this screen is
            // gone still receives the push message.
            EventBus.getDefault().postSticky(new PushMessageEvent(pushMessage));
        }
    }

}
