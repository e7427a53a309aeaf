/*
 * Declares the four friend-request operations; every method returns void, so results must come
 * back through another channel.
 */
package com.veltarel.tianshuai.tianshuai.message.model;

public interface NewFriendMessageModelImpl {
    void getNewFriendMessage(String uid);
    void getRefuseAddFriend(String id, String formId, String toId);
    void getAgreeAddFriend(String id, String formId, String toId);

    void consumeNewFriendsMarks(String uid);
}
