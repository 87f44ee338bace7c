// Stand-in for the Hyphenate IM SDK: a chat message from the logged-in user to a peer.
package com.hyphenate.chat;

/**
 * Unlike the SDK's EMMessage, it has no type, chat type or send status.
 */
public class EMMessage {
    private final String from;
    private final String to;
    private final long msgTime;
    private final EMMessageBody body;

    private EMMessage(String from, String to, EMMessageBody body) {
        this.from = from;
        this.to = to;
        this.body = body;
        this.msgTime = System.currentTimeMillis();
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, new EMTextMessageBody(content));
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }
}
