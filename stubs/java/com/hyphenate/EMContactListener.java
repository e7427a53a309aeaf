// Stand-in for the chat SDK's contact listener. The local chat calls onContactAdded when an
// invitation is accepted and onContactDeleted when a contact is deleted.
package com.hyphenate;

public interface EMContactListener {

    void onContactAdded(String username);

    void onContactDeleted(String username);

    void onContactInvited(String username, String reason);

    void onFriendRequestAccepted(String username);

    void onFriendRequestDeclined(String username);
}
