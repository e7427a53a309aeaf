// Stand-in for the chat SDK's group manager. Groups are made by the app's own server through the
// chat server (ChatServer); this device sees the ones the current user is a member of. Changes are
// made on the server at once, so there is nothing to load.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

public class EMGroupManager {

    EMGroupManager() {
    }

    public void loadAllGroups() {
        // 群组都在服务器的内存中，无需加载
    }

    /**
     * @return 当前用户所在的该群组，否则为 null
     */
    public EMGroup getGroup(String groupId) {
        EMGroup group = ChatServer.groups.get(groupId);
        return group != null && group.members.contains(EMClient.getInstance().getCurrentUser()) ? group : null;
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        return find(groupId);
    }

    public void leaveGroup(String groupId) throws HyphenateException {
        find(groupId);
        ChatServer.removeGroupMember(groupId, EMClient.getInstance().getCurrentUser());
    }

    public void blockGroupMessage(String groupId) throws HyphenateException {
        find(groupId).setMsgBlocked(true);
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
        find(groupId).setMsgBlocked(false);
    }

    private EMGroup find(String groupId) throws HyphenateException {
        EMGroup group = ChatServer.groups.get(groupId);
        if (group == null) {
            throw new HyphenateException("group " + groupId + " does not exist");
        }
        return group;
    }
}
