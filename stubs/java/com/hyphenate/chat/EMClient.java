// Stand-in for the chat SDK's client: the entry to a local chat kept in memory on this device.
// login remembers the user (there is no server to check the password) and answers on the
// caller's thread; logging in as another user starts with no conversations. A second later (on
// the main thread), the chat server (ChatServer) delivers what was sent to the user meanwhile.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final int ERROR_INVALID_USER = 2;
    /** The time the chat server takes, after a login, to send what waited for the user. */
    private static final long OFFLINE_DELIVERY_DELAY_MS = 1000;
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public void login(final String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username)) {
            // Code 2 is this stub's own value, not the chat SDK's error code for an invalid user
            // name.
            callback.onError(ERROR_INVALID_USER, "user name is empty");
            return;
        }
        synchronized (this) {
            if (!username.equals(currentUser)) {
                chatManager.clear();
                currentUser = username;
            }
        }
        callback.onSuccess();
        // 服务器稍后推送离线期间的消息和好友邀请
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ChatServer.deliver(username);
            }
        }, OFFLINE_DELIVERY_DELAY_MS);
    }

    /** A new device: nobody logged in, no conversations, no listeners. */
    synchronized void logoutDevice() {
        currentUser = null;
        chatManager.clear();
        chatManager.messageListeners.clear();
        contactManager.contactListeners.clear();
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }
}
