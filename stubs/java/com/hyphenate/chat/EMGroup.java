// Stand-in for the chat SDK's group, as the chat server (ChatServer) keeps it: name, owner,
// members, and the members who blocked its messages.
package com.hyphenate.chat;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class EMGroup {
    private final String owner;
    private volatile String groupName;
    final Set<String> members = Collections.synchronizedSet(new LinkedHashSet<String>());
    private final Set<String> blockedBy = Collections.synchronizedSet(new HashSet<String>());

    EMGroup(String groupId, String owner) {
        this.owner = owner;
        this.groupName = groupId;
    }

    /**
     * @return 服务器给出的群名，未给出时为群 id
     */
    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    public boolean isMsgBlocked() {
        return blockedBy.contains(EMClient.getInstance().getCurrentUser());
    }

    void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    void setMsgBlocked(boolean msgBlocked) {
        if (msgBlocked) {
            blockedBy.add(EMClient.getInstance().getCurrentUser());
        } else {
            blockedBy.remove(EMClient.getInstance().getCurrentUser());
        }
    }
}
