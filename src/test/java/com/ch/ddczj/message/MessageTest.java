/*
 * Checks a logged-in user's notices, push handling and IM chat against the stub server. @Before
 * clears app singletons left by earlier tests and logs in. Helpers then read list rows, the notice
 * dialog and details titles, while sendPush broadcasts an XG push intent to the app's receiver and
 * idles the main looper so the receiver has run on return. The server's notice list for MOBILE is
 * shared state: tests seed or change it, and read it back to see reads and deletions the app made.
 * Views fill asynchronously, so most checks wait or idle the looper before reading.
 */
package com.ch.ddczj.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ch.ddczj.AppTest;
import com.ch.ddczj.R;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.base.ui.widget.xrecycleview.XRecycleView;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.module.message.MessageChatActivity;
import com.ch.ddczj.module.message.MessageDetailsActivity;
import com.ch.ddczj.module.message.MessageListActivity;
import com.ch.ddczj.module.message.bean.PushMessageStateEvent;
import com.ch.ddczj.module.message.service.NoticeDialog;
import com.ch.ddczj.module.message.service.PushRegistrar;
import com.ch.ddczj.module.message.service.UriSchemeActivity;
import com.ch.ddczj.stubserver.Notice;
import com.hyphenate.chat.EMClient;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Notices, push (receiver, notification click, XG click, registration) and IM chat of a logged-in user. */
public class MessageTest extends AppTest {
    /**
     * The Robolectric application, used to send broadcasts and reach system services.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        // app singletons that outlive one test's Application
        Field registrar = PushRegistrar.class.getDeclaredField("instance");
        // PushRegistrar keeps a static instance; clearing it by reflection makes the next login
        // build a new one for this test's Application.
        registrar.setAccessible(true);
        registrar.set(null, null);
        // A dialog left by an earlier test could otherwise be found by noticeDialog().
        NoticeDialog.dismiss();
        // Ending any IM session lets this login start a fresh one as user 1.
        EMClient.getInstance().logout(false);
        Activity login = start(LoginActivity.class, null);
        logIn(login);
    }

    /**
     * Returns the server's live list, so additions and removals made here are what the app sees on
     * its next request; it can be null before the list is first requested.
     */
    private List<Notice> notices() {
        return server.user(MOBILE).notices;
    }

    /**
     * Builds a notice with only id and title; other fields keep their defaults, and state becomes
     * 1 once the app opens it.
     */
    private static Notice notice(long msgid, String title) {
        Notice notice = new Notice();
        notice.msgid = msgid;
        notice.title = title;
        return notice;
    }

    private MessageListActivity openList() {
        MessageListActivity list = start(MessageListActivity.class, null);
        // the server gives the user the seeded notices when the list is first asked for
        waitUntil(() -> notices() != null && rows(list).size() == notices().size());
        return list;
    }

    /** The list's rows, once laid out. */
    private List<View> rows(MessageListActivity list) {
        // A short idle lets pending layout run so the children reflect the latest data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<View> rows = new ArrayList<>();
        ViewGroup xrv = list.findViewById(R.id.xrv_list);
        for (int i = 0; i < xrv.getChildCount(); i++) {
            // Only children holding ll_content count as rows, so any other views the list adds are
            // left out.
            if (xrv.getChildAt(i).findViewById(R.id.ll_content) != null) rows.add(xrv.getChildAt(i));
        }
        return rows;
    }

    /**
     * Returns null when no row has the title, so callers pass titles known to be listed.
     */
    private View row(MessageListActivity list, String title) {
        for (View row : rows(list)) {
            if (title.equals(((TextView) row.findViewById(R.id.tv_title)).getText().toString())) return row;
        }
        return null;
    }

    private boolean dotShown(MessageListActivity list, String title) {
        return row(list, title).findViewById(R.id.tv_red_dot).getVisibility() == View.VISIBLE;
    }

    private boolean unread() {
        // Reads the sticky PushMessageStateEvent, so one must have been posted before this is
        // called.
        return EventBus.getDefault().getStickyEvent(PushMessageStateEvent.class).isHasUnread();
    }

    private String push(Notice notice) {
        // For msgid 101 and title 通知1 this gives {"msgid":101,"type":1,"title":"通知1"}.
        return "{\"msgid\":" + notice.msgid + ",\"type\":1,\"title\":\"" + notice.title + "\"}";
    }

    /** Hands the push to the app's XG receiver as the push service would. */
    private void sendPush(Notice notice) {
        // setPackage limits the broadcast to this app's receivers, and the idle that follows lets
        // the receiver run before returning.
        app.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").setPackage(app.getPackageName())
                .putExtra(XGPushManager.EXTRA_CUSTOM_CONTENT, push(notice)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The notice dialog, when it shows. */
    private Dialog noticeDialog() {
        // Idling first lets a dialog posted by the push show; tv_open tells the notice dialog
        // apart from other dialogs.
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_open) != null) return dialog;
        }
        return null;
    }

    private String noticeTitle() {
        return ((TextView) noticeDialog().findViewById(R.id.tv_title)).getText().toString();
    }

    /** Opens the details from the notice dialog's button and waits for them. */
    private MessageDetailsActivity openFromDialog(Activity over) {
        Dialog dialog = noticeDialog();
        // Clicking open must close the dialog and start MessageDetailsActivity over the given
        // activity.
        dialog.findViewById(R.id.tv_open).performClick();
        assertFalse(dialog.isShowing());
        return (MessageDetailsActivity) next(over);
    }

    private String detailsTitle(MessageDetailsActivity details) {
        // The title is filled once the details load, so the wait ends on non-empty text.
        waitUntil(() -> ((TextView) details.findViewById(R.id.tv_msg_title)).getText().length() > 0);
        return ((TextView) details.findViewById(R.id.tv_msg_title)).getText().toString();
    }

    /**
     * With two seeded unread notices, opening one marks only it read on the server, and the
     * overall unread flag clears only when the last unread notice is deleted.
     */
    @Test
    public void openingANoticeMarksItReadAndDeletingTheLastUnreadClearsTheDot() {
        MessageListActivity list = openList();
        assertEquals(2, rows(list).size());
        assertTrue(dotShown(list, "欢迎加入") && dotShown(list, "每日签到送积分"));
        assertTrue(unread());

        row(list, "欢迎加入").findViewById(R.id.ll_content).performClick();
        MessageDetailsActivity details = (MessageDetailsActivity) next(list);
        assertEquals("欢迎加入", detailsTitle(details));
        // State 1 on the server's copy shows the app reported the read.
        assertEquals(1, notices().stream().filter(n -> n.title.equals("欢迎加入")).findFirst().get().state);
        waitUntil(() -> !dotShown(list, "欢迎加入"));
        assertTrue(dotShown(list, "每日签到送积分"));
        assertTrue(unread());

        // Deleting the remaining unread notice leaves one row and one server notice and clears the
        // flag.
        row(list, "每日签到送积分").findViewById(R.id.btn_del).performClick();
        waitUntil(() -> rows(list).size() == 1);
        assertEquals(1, notices().size());
        assertEquals("欢迎加入", notices().get(0).title);
        assertFalse(unread());
    }

    @Test
    public void listLoadsSixteenAPageMoreOnScrollingToTheEndAndPullingRefreshes() {
        server.user(MOBILE).notices = new ArrayList<>();
        // Twenty notices with ids 101 to 120 and titles 通知1 to 通知20, more than one page of
        // sixteen.
        for (int i = 1; i <= 20; i++) notices().add(notice(100 + i, "通知" + i));
        MessageListActivity list = start(MessageListActivity.class, null);
        XRecycleView xrv = list.findViewById(R.id.xrv_list);
        waitUntil(() -> shown(xrv).contains("通知1"));
        // Jumping to the end shows the first page's last item, 通知16, and nothing from the second
        // page.
        xrv.scrollToPosition(xrv.getLayoutManager().getItemCount() - 1);
        assertTrue(shown(xrv).contains("通知16") && !texts(xrv).contains("通知17"));

        xrv.scrollToPosition(0);
        // Called only for its idle, so the list lays out at the top before the fling.
        shown(xrv);
        // a fling to the end: once it settles there the next page is asked for
        xrv.smoothScrollToPosition(xrv.getLayoutManager().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each pass scrolls to the current end until the no-more-data text appears, at which point
        // all twenty are loaded.
        waitUntil(() -> {
            xrv.scrollToPosition(xrv.getLayoutManager().getItemCount() - 1);
            return shown(xrv).contains(list.getString(R.string.data_no_more));
        });
        assertTrue(texts(xrv).contains("通知20"));

        // A notice added at the front shows only after a refresh.
        notices().add(0, notice(200, "新通知"));
        xrv.scrollToPosition(0);
        shown(xrv);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // A drag at x 10 from y 10 to y 400 pulls the list down by 390 pixels to trigger the
            // refresh.
            xrv.onTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 10 : 400, 0));
        }
        waitUntil(() -> shown(xrv).contains("新通知"));
        // Refreshing reloads page one: 新通知 plus 通知1 to 通知15 make sixteen, so 通知15 ends the list
        // and 通知16 is gone.
        xrv.scrollToPosition(xrv.getLayoutManager().getItemCount() - 1);
        assertTrue(shown(xrv).contains("通知15") && !texts(xrv).contains("通知16"));
    }

    /**
     * With the app in front, a push shows the in-app notice dialog and posts no system
     * notification.
     */
    @Test
    public void pushInTheForegroundShowsTheNoticeDialogWhoseButtonOpensTheDetails() {
        MessageListActivity list = openList();
        Notice notice = notices().get(1);
        sendPush(notice);
        assertEquals(notice.title, noticeTitle());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());

        assertEquals(notice.title, detailsTitle(openFromDialog(list)));
        // Opening the details marks the pushed notice read.
        assertEquals(1, notice.state);
    }

    @Test
    public void pushInTheBackgroundPostsANotificationWhoseClickReachesTheApp() {
        MessageListActivity list = openList();
        Notice notice = notices().get(0);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        // Reporting the app's process at background importance makes the receiver post a
        // notification instead of the dialog.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // The app's task is gone: the click goes by the ddczj:// launch URI, which the splash screen takes.
        sendPush(notice);
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals(notice.title, shadowOf(notification).getContentText());
        // The PendingIntent's saved intent is what a click would send.
        Intent click = shadowOf(notification.contentIntent).getSavedIntents()[0];
        // Uri.encode percent-encodes the title inside the launch URI.
        assertEquals("ddczj://uri.activity?msgid=" + notice.msgid + "&type=1&title=" + Uri.encode(notice.title), click.getDataString());
        // With no running task the URI resolves to the splash screen, which starts the app.
        assertEquals("com.ch.ddczj.module.SplashActivity", app.getPackageManager().resolveActivity(click, 0).activityInfo.name);

        // The app's task is running: the click goes through UriSchemeActivity to the screen on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = new ComponentName(app, MessageListActivity.class);
        // A running task topped by the list sends the click to UriSchemeActivity instead.
        shadowOf(am).setTasks(Collections.singletonList(task));
        // Cancelling the first notification makes index 0 the new one.
        nm.cancelAll();
        sendPush(notice);
        click = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntents()[0];
        assertEquals(UriSchemeActivity.class.getName(), click.getComponent().getClassName());
        // UriSchemeActivity finishes right away and the notice dialog shows over the list.
        assertTrue(start(UriSchemeActivity.class, click).isFinishing());
        assertEquals(notice.title, noticeTitle());
        assertEquals(notice.title, detailsTitle(openFromDialog(list)));
    }

    /**
     * A list started with push content in its intent shows the notice dialog without any
     * broadcast, and the notice still counts as unread.
     */
    @Test
    public void notificationClickSeenOnResumeShowsTheNoticeDialog() {
        openList();
        Notice notice = notices().get(0);
        MessageListActivity list = start(MessageListActivity.class, new Intent().putExtra(XGPushManager.EXTRA_CUSTOM_CONTENT, push(notice)));
        assertEquals(notice.title, noticeTitle());
        assertTrue(unread());
        assertEquals(notice.title, detailsTitle(openFromDialog(list)));
    }

    /**
     * After a notice is deleted, opening it from a push shows the details' error view with its
     * not-found text and hides the content.
     */
    @Test
    public void deletedNoticeOpenedFromAPushShowsTheError() {
        MessageListActivity list = openList();
        Notice notice = notices().get(0);
        row(list, notice.title).findViewById(R.id.btn_del).performClick();
        // The server list drops to one once the delete has gone through.
        waitUntil(() -> notices().size() == 1);
        sendPush(notice);
        MessageDetailsActivity details = openFromDialog(list);
        waitUntil(() -> details.findViewById(R.id.v_error).getVisibility() == View.VISIBLE);
        assertTrue(texts(details.findViewById(R.id.v_error)).contains("消息不存在"));
        assertEquals(View.GONE, details.findViewById(R.id.sv_content).getVisibility());
    }

    @Test
    public void pushTokenIsBoundAtLoginAndFollowsTheConnection() {
        String token = XGPushConfig.getToken(app);
        // At login the XG token is stored as the app's push token.
        assertEquals(token, Constants.AppConfig.pushToken);
        // A network going down while another remains leaves push bound; losing the last one unbinds it.
        Intent disconnected = new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Without EXTRA_NO_CONNECTIVITY the broadcast reports one network dropping while another
        // may remain, so the token stays.
        app.sendBroadcast(disconnected);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(token, XGPushConfig.getToken(app));
        // putExtra adds the flag to the same intent, turning it into a loss of all connectivity,
        // which unbinds push and clears the token.
        app.sendBroadcast(disconnected.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(XGPushConfig.getToken(app));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
        shadowOf(Looper.getMainLooper()).idle();
        // Reconnecting registers again: the new token is stored and differs from the one from
        // login.
        assertEquals(XGPushConfig.getToken(app), Constants.AppConfig.pushToken);
        assertFalse(token.equals(Constants.AppConfig.pushToken));
    }

    @Test
    public void chatMessageSentShowsInTheConversationAndLogoutEndsTheImSession() {
        // The login in @Before also logged into IM as user 1.
        assertEquals("1", EMClient.getInstance().getCurrentUser());
        MessageChatActivity chat = start(MessageChatActivity.class, new Intent().putExtra("userId", "2"));
        // Blank input is rejected with the hint toast and creates no conversation with user 2.
        type(chat, R.id.et_content, "  ");
        click(chat, R.id.tv_send);
        assertEquals(chat.getString(R.string.message_chat_hint), toast());
        assertNull(EMClient.getInstance().chatManager().getConversation("2"));

        type(chat, R.id.et_content, "这款车还有货吗？");
        click(chat, R.id.tv_send);
        // A sent message appears in the list, clears the input and is the conversation's only
        // message.
        assertTrue(shown(chat.findViewById(R.id.rv_messages)).contains("这款车还有货吗？"));
        assertEquals("", ((TextView) chat.findViewById(R.id.et_content)).getText().toString());
        assertEquals(1, EMClient.getInstance().chatManager().getConversation("2").getAllMessages().size());

        // Logging out of the app also logs out of IM and drops the conversation.
        Constants.AppConfig.userInfo.logout();
        assertNull(EMClient.getInstance().getCurrentUser());
        assertNull(EMClient.getInstance().chatManager().getConversation("2"));
    }

    /** The texts under the view once it has laid out (and scrolled). */
    private static List<String> shown(View view) {
        // Idling 100 ms lets layout and scrolling settle before the texts are collected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return texts(view);
    }

    private static List<String> texts(View view) {
        // Collects texts depth first, parents before children, so they come in view tree order;
        // views that are not text contribute only their children's texts.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
