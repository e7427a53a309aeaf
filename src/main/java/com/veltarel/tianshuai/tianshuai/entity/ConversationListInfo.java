/*
 * Mutable row model for a conversation list. Its natural order, from compareTo, sorts rows by the
 * time of their last message, so Collections.sort on a list of them puts the newest first.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * 会话列表的一行。chatType：1 单聊，2 群聊；time 为最后一条消息的时间（毫秒）。
 */
public class ConversationListInfo implements Comparable<ConversationListInfo> {

    private String uid;
    private String avatar;
    private String lastMessage;
    private long time;
    private int unreadMessageCount;
    private int chatType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public int getChatType() {
        return chatType;
    }

    /**
     * This is the setter for chatType; no method named setChatType exists.
     */
    public void setType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * 按最后一条消息的时间排序，新的在前。
     */
    @Override
    public int compareTo(ConversationListInfo another) {
        // The arguments are swapped to get descending order. For example, time 2000 against
        // another.time 1000 gives Long.compare(1000, 2000) = -1, so this row sorts first.
        // Long.compare avoids the overflow that subtracting two longs and casting to int could
        // cause.
        return Long.compare(another.time, time);
    }
}
