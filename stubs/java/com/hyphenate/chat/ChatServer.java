// Stand-in for the chat server behind EMClient, which cannot be had here. It keeps what a chat
// server keeps: the groups (made, renamed, joined and left through its REST API by the app's own
// server, here backend.MessageApi), and what was sent to an account while it was not logged in on
// this device (messages, friend invitations). When that account logs in, the waiting messages and
// invitations are delivered and the listeners fire, as a chat server delivers stored messages.
// reset() starts a new server with a new device on which nobody is logged in.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public final class ChatServer {
    static final Map<String, EMGroup> groups = new Hashtable<>();
    private static final Map<String, List<EMMessage>> waitingMessages = new HashMap<>();
    private static final Map<String, List<String[]>> waitingInvitations = new HashMap<>();

    private ChatServer() {
    }

    public static synchronized void reset() {
        groups.clear();
        waitingMessages.clear();
        waitingInvitations.clear();
        EMClient.getInstance().logoutDevice();
    }

    public static void createGroup(String groupId, String owner, String groupName) {
        EMGroup group = new EMGroup(groupId, owner);
        group.setGroupName(groupName);
        group.members.add(owner);
        groups.put(groupId, group);
    }

    public static void setGroupName(String groupId, String groupName) {
        EMGroup group = groups.get(groupId);
        if (group != null) {
            group.setGroupName(groupName);
        }
    }

    public static void addGroupMember(String groupId, String user) {
        EMGroup group = groups.get(groupId);
        if (group != null) {
            group.members.add(user);
        }
    }

    public static void removeGroupMember(String groupId, String user) {
        EMGroup group = groups.get(groupId);
        if (group != null) {
            group.members.remove(user);
        }
    }

    public static void destroyGroup(String groupId) {
        groups.remove(groupId);
    }

    /** A friend invitation from one account to another, as the app's server sends it. */
    public static void invite(String from, String to, String reason) {
        synchronized (ChatServer.class) {
            waitingInvitations.computeIfAbsent(to, k -> new ArrayList<>()).add(new String[]{from, reason});
        }
        deliver(to);
    }

    /** A text that an account sent earlier (from another device), to a user or a group. */
    public static void send(String from, String to, boolean toGroup, String text, long time, String avatar, String nickname) {
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        message.setChatType(toGroup ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat);
        message.setFrom(from);
        message.setMsgTime(time);
        message.setAttribute("avatar", avatar);
        message.setAttribute("nickname", nickname);
        route(message);
    }

    /** Hands a sent message to its receivers: the user, or every other member of the group. */
    static void route(EMMessage message) {
        List<String> receivers = new ArrayList<>();
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            EMGroup group = groups.get(message.getTo());
            if (group != null) {
                // Members who blocked the group's messages still receive them here, whereas the
                // chat SDK's server stops sending group messages to a member who has blocked them.
                receivers.addAll(group.members);
            }
        } else {
            receivers.add(message.getTo());
        }
        receivers.remove(message.getFrom());
        for (String receiver : receivers) {
            synchronized (ChatServer.class) {
                waitingMessages.computeIfAbsent(receiver, k -> new ArrayList<>()).add(message.receivedCopy());
            }
            deliver(receiver);
        }
    }

    /** Delivers what waits for the user, who is logged in on this device. */
    static void deliver(String user) {
        EMClient client = EMClient.getInstance();
        if (!user.equals(client.getCurrentUser())) {
            return;
        }
        List<EMMessage> messages;
        List<String[]> invitations;
        synchronized (ChatServer.class) {
            messages = waitingMessages.remove(user);
            invitations = waitingInvitations.remove(user);
        }
        if (invitations != null) {
            for (String[] invitation : invitations) {
                for (EMContactListener listener : client.contactManager().contactListeners) {
                    listener.onContactInvited(invitation[0], invitation[1]);
                }
            }
        }
        if (messages != null) {
            for (EMMessage message : messages) {
                client.chatManager().receive(message);
            }
            for (EMMessageListener listener : client.chatManager().messageListeners) {
                listener.onMessageReceived(messages);
            }
        }
    }
}
