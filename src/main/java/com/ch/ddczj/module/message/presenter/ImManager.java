package com.ch.ddczj.module.message.presenter;

import android.content.Context;

/**
 * This is the chat client abstraction used by the message module.
 */
public interface ImManager {

    void init2(Context context);

    void login2(String chatId, String chatPassword);

    void logout2(boolean unbindDeviceToken);

    void addConnectionListener2(Context context, ImConnectionCallback callback);

    void syncConversations();

    /**
     * When passed, this callback replaces the default disconnect handling.
     */
    public interface ImConnectionCallback {
        void onConnected();

        /**
         * msg may be null.
         */
        void onDisconnected(int code, String msg);
    }

}
