// Stand-in for the chat SDK's group: name, owner and the message-block flag, kept in memory.
package com.hyphenate.chat;

public class EMGroup {
    private final String owner;
    private volatile String groupName;
    private volatile boolean msgBlocked;

    EMGroup(String groupId, String owner) {
        this.owner = owner;
        this.groupName = groupId;
    }

    /**
     * @return 聊天界面给出的群名，未给出时为群 id
     */
    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    public boolean isMsgBlocked() {
        return msgBlocked;
    }

    void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    void setMsgBlocked(boolean msgBlocked) {
        this.msgBlocked = msgBlocked;
    }
}
