// Stand-in for the chat SDK's chat manager: a local chat kept in memory. A sent message gets the
// current user as sender and the current time, lands in the conversation named by its receiver
// (a user or a group id), goes to the chat server (ChatServer) for its receivers, its status
// callback gets onSuccess on the caller's thread, and the registered listeners get
// onMessageDelivered. A received message lands in the conversation of its sender or group.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private static final int ERROR_NOT_LOGGED_IN = 1;

    private final Hashtable<String, EMConversation> conversations = new Hashtable<>();
    final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /**
     * @return 该会话，没有消息往来时为 null
     */
    public EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public Map<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public void loadAllConversations() {
        // 会话都在内存中，无需加载
    }

    /**
     * 会话只在内存中，删除会话即删除其消息，deleteMessages 无区别
     */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations.remove(id) != null;
    }

    public void sendMessage(EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            if (callback != null) {
                // Code 1 is this stub's own value, not the chat SDK's error code for sending
                // without being logged in.
                callback.onError(ERROR_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        message.setFrom(user);
        message.setMsgTime(System.currentTimeMillis());
        receive(message);
        ChatServer.route(message);
        if (callback != null) {
            callback.onSuccess();
        }
        List<EMMessage> delivered = Collections.singletonList(message);
        // onMessageDelivered fires here at once for the sender's own message, while the chat SDK
        // calls it only when the receiver's device has acknowledged the message.
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageDelivered(delivered);
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    void receive(EMMessage message) {
        EMConversation conversation;
        synchronized (conversations) {
            conversation = conversations.get(message.getUserName());
            if (conversation == null) {
                conversation = new EMConversation();
                conversations.put(message.getUserName(), conversation);
            }
        }
        conversation.appendMessage(message);
    }

    void clear() {
        conversations.clear();
    }
}
