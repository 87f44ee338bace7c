/*
 * Wraps the Hyphenate chat SDK behind ImManager. init sets up EaseUI and a profile lookup that
 * knows only the signed-in user. login signs in asynchronously and, on success, syncs contacts,
 * groups and conversations. addConnectionListener either forwards connection events to a callback
 * or, when there is none, shows toasts and sends the user back to login when the chat account is
 * removed or used on another device.
 */
package com.ch.ddczj.module.message.presenter;

import android.content.Context;
import android.content.Intent;

import com.ch.ddczj.R;
import com.ch.ddczj.ThisApp;
import com.ch.ddczj.base.Constants;
import com.ch.ddczj.module.account.LoginActivity;
import com.ch.ddczj.utils.LogUtils;
import com.ch.ddczj.utils.ToastUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.NetUtils;

public class ImClientManager implements ImManager {

    @Override
    public void init(Context context) {
        EaseUI.getInstance().init(context, null);
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                // Returns a profile only when a user is logged in and the username equals the uid
                // as a string, e.g. uid 42 matches "42"; every other username gets null.
                if (Constants.AppConfig.userInfo != null && Constants.AppConfig.userInfo.isLogin && String.valueOf(Constants.AppConfig.userInfo.getUid()).equals(username)) {
                    EaseUser easeUser = new EaseUser(username);
                    easeUser.setNickname(Constants.AppConfig.userInfo.getNickname());
                    easeUser.setAvatar("https://www.app-server.example" + Constants.AppConfig.userInfo.getHeadpic());
                    return easeUser;
                }
                return null;
            }
        });
    }

    @Override
    public void login(String chatId, String chatPassword) {
        EMClient.getInstance().login(chatId, chatPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Runs only on success, so contacts, groups and conversations load after sign-in.
                syncConversations();
                LogUtils.logError("登录环信=====>成功");
            }

            @Override
            public void onError(int i, String msg) {
                // A failed login is only logged; nothing is retried or shown to the user.
                LogUtils.logError("登录环信=====>失败：" + msg);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @Override
    public void logout(boolean unbindDeviceToken) {
        EMClient.getInstance().logout(unbindDeviceToken);
    }

    @Override
    public void addConnectionListener(final Context context, final ImConnectionCallback callback) {
        // Each call registers another listener with the client; none is removed here.
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
                // A non-null callback takes over all handling: no toast, logout or navigation
                // happens here.
                if (callback != null) callback.onConnected();
                else ToastUtil.showToast(ToastUtil.Result.SUCCESS, R.string.network_ok);
            }

            @Override
            public void onDisconnected(final int i) {
                LogUtils.logError("EMClient=====>error:" + i);
                // The callback gets null as the message; only the code is forwarded.
                if (callback != null) callback.onDisconnected(i, null);
                else if (i == 207) {
                    // account removed
                    ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.network_im_user_account_invalid);
                    Constants.AppConfig.userInfo.logout();
                    Intent intent = new Intent(ThisApp.getInstance(), LoginActivity.class);
                    // The activity is started from the application context, which Android requires
                    // NEW_TASK for.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ThisApp.getInstance().startActivity(intent);
                } else if (i == 206) {
                    // logged in on another device
                    ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.network_im_user_login_another_device);
                    Constants.AppConfig.userInfo.logout();
                    Intent intent = new Intent(ThisApp.getInstance(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ThisApp.getInstance().startActivity(intent);
                } else {
                    // Other codes are reported as a server problem when a network exists, or as a
                    // lost connection when it does not.
                    if (NetUtils.hasNetwork(context)) ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.network_im_server_unavailable);
                    else ToastUtil.showToast(ToastUtil.Result.ERROR, R.string.network_connection_break);
                }
            }
        });
    }

    @Override
    public void syncConversations() {
        try {
            // This fetch can throw; the error is printed, and group and conversation loading still
            // runs.
            EMClient.getInstance().contactManager().getAllContactsFromServer();
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
    }

}
