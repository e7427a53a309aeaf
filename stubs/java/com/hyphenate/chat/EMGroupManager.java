// Stand-in for the chat SDK's group manager. Groups are created by the app's own server, so the
// local chat learns a group when a message is sent to it or a chat screen opens it (keepGroup);
// the current user at that moment is its owner. Groups live in memory only.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.exceptions.HyphenateException;

import java.util.Hashtable;

public class EMGroupManager {
    private final Hashtable<String, EMGroup> groups = new Hashtable<>();

    EMGroupManager() {
    }

    public void loadAllGroups() {
        // 群组都在内存中，无需加载
    }

    /**
     * @return 该群组，未知时为 null
     */
    public EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        return find(groupId);
    }

    public void leaveGroup(String groupId) throws HyphenateException {
        find(groupId);
        groups.remove(groupId);
    }

    public void blockGroupMessage(String groupId) throws HyphenateException {
        find(groupId).setMsgBlocked(true);
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
        find(groupId).setMsgBlocked(false);
    }

    /**
     * Stand-in only: records a group this user takes part in, and its name when one is given.
     *
     * @return 该群组，未登录时为 null
     */
    public EMGroup keepGroup(String groupId, String groupName) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return null;
        }
        synchronized (groups) {
            EMGroup group = groups.get(groupId);
            if (group == null) {
                group = new EMGroup(groupId, user);
                groups.put(groupId, group);
            }
            if (!TextUtils.isEmpty(groupName)) {
                group.setGroupName(groupName);
            }
            return group;
        }
    }

    private EMGroup find(String groupId) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException("group " + groupId + " does not exist");
        }
        return group;
    }

    void clear() {
        groups.clear();
    }
}
