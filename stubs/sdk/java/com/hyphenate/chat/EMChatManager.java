// Stand-in for the Hyphenate IM SDK: the chat manager over an in-memory conversation store, one
// conversation per peer. Sending a message stores it in the peer's conversation.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {
    final Map<String, EMConversation> conversations = new LinkedHashMap<>();

    public void loadAllConversations() {
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public EMConversation getConversation(String username) {
        return conversations.get(username);
    }

    public void sendMessage(EMMessage message) {
        EMConversation conversation = conversations.get(message.getTo());
        if (conversation == null) {
            conversation = new EMConversation(message.getTo());
            conversations.put(message.getTo(), conversation);
        }
        conversation.messages.add(message);
    }
}
