// Stand-in for the Hyphenate IM SDK: the IM client. There is no IM server: login accepts the user,
// reports success and tells the connection listeners it is connected; logout forgets the user and
// the in-memory conversations.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.ArrayList;
import java.util.List;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<>();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        callback.onSuccess();
        for (EMConnectionListener listener : new ArrayList<>(connectionListeners)) listener.onConnected();
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        chatManager.conversations.clear();
        return 0;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
