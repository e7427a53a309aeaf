// Stand-in for the chat SDK's message, kept in memory by the local chat. Only text messages can be
// created; sender and time are filled in by EMChatManager.sendMessage. A receiver gets its own
// unread copy.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    private final Type type;
    private final EMMessageBody body;
    private final String to;
    private String from;
    private long msgTime;
    private ChatType chatType = ChatType.Chat;
    boolean unread;
    private final Map<String, String> attributes = new HashMap<>();
    private EMCallBack messageStatusCallback;

    private EMMessage(Type type, EMMessageBody body, String to) {
        this.type = type;
        this.body = body;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        // Until sendMessage runs, getFrom gives null and getMsgTime gives 0, while the chat SDK
        // fills in the sender and time when it creates the message.
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), to);
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /**
     * 会话对方：群消息为群 id，自己发出的为接收者，否则为发送者
     */
    public String getUserName() {
        if (chatType != ChatType.Chat || from == null || from.equals(EMClient.getInstance().getCurrentUser())) {
            return to;
        }
        return from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setAttribute(String key, String value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    public String getStringAttribute(String key, String defaultValue) {
        synchronized (attributes) {
            String value = attributes.get(key);
            return value != null ? value : defaultValue;
        }
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }

    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(type, body, to);
        copy.from = from;
        copy.msgTime = msgTime;
        copy.chatType = chatType;
        copy.unread = true;
        synchronized (attributes) {
            copy.attributes.putAll(attributes);
        }
        return copy;
    }

    void setFrom(String from) {
        this.from = from;
    }

    void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }
}
