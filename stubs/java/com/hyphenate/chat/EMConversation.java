// Stand-in for the chat SDK's conversation: the messages of one chat or group, in memory, oldest
// first.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation() {
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized List<EMMessage> getAllMessages() {
        // A copy of every stored message; the SDK's list holds only messages loaded into memory.
        return new ArrayList<>(messages);
    }

    /**
     * 重发的消息已在会话中，不再重复添加
     */
    synchronized void appendMessage(EMMessage message) {
        if (!messages.contains(message)) {
            messages.add(message);
        }
    }
}
