// Stand-in for the chat SDK's contact manager. Friendships are kept by the app's own server, so
// the local chat only tells its listeners: onContactAdded on accepting an invitation,
// onContactDeleted on deleting a contact; invitations come from the chat server (ChatServer).
// Each call needs a logged-in user.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMContactManager {
    final List<EMContactListener> contactListeners = new CopyOnWriteArrayList<>();

    EMContactManager() {
    }

    public void deleteContact(String username) throws HyphenateException {
        checkLogin();
        for (EMContactListener listener : contactListeners) {
            listener.onContactDeleted(username);
        }
    }

    public void acceptInvitation(String username) throws HyphenateException {
        checkLogin();
        for (EMContactListener listener : contactListeners) {
            listener.onContactAdded(username);
        }
    }

    public void declineInvitation(String username) throws HyphenateException {
        // Declining only checks the login here, and no one is told; the chat SDK sends the decline
        // to the inviter.
        checkLogin();
    }

    public void setContactListener(EMContactListener listener) {
        contactListeners.add(listener);
    }

    public void removeContactListener(EMContactListener listener) {
        contactListeners.remove(listener);
    }

    private void checkLogin() throws HyphenateException {
        if (EMClient.getInstance().getCurrentUser() == null) {
            throw new HyphenateException("not logged in");
        }
    }
}
