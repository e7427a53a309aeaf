/*
 * Contract for sending a friend request from one id to another with a message.
 */
package com.veltarel.tianshuai.tianshuai.model;

public interface AddFriendsModelImpl {

    void getAddFriendsResult(String fromId, String toId, String message);
}
