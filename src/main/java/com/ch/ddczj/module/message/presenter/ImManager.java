/*
 * Abstracts the chat client: setup, login, logout, connection listening and conversation sync,
 * with a callback for connection changes.
 */
package com.ch.ddczj.module.message.presenter;

import android.content.Context;

public interface ImManager {

    void init(Context context);

    void login(String chatId, String chatPassword);

    void logout(boolean unbindDeviceToken);

    void addConnectionListener(Context context, ImConnectionCallback callback);

    void syncConversations();

    public interface ImConnectionCallback {
        void onConnected();

        /**
         * ImClientManager passes null for msg.
         */
        void onDisconnected(int code, String msg);
    }

}
