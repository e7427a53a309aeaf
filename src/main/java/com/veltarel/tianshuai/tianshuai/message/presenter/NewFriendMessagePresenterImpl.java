/*
 * Declares the four new-friend actions the view can ask for; NewFriendMessagePresenter forwards
 * each to NewFriendMessageModel.
 */
package com.veltarel.tianshuai.tianshuai.message.presenter;

public interface NewFriendMessagePresenterImpl {
    void getNewFriendMessage(String uid);
    void getRefuseAddFriend(String id, String fromId, String toId);
    void getAgreeAddFriend(String id, String fromId, String toId);

    void consumeNewFriendsMarks(String uid);
}
