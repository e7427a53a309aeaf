/*
 * Contract a view uses to send a friend request from one id to another with a message.
 */
package com.veltarel.tianshuai.tianshuai.presenter;

/**
 * describe: (加朋友的接口)
 */

public interface AddFriendsPresenterImpl {
    void getAddFriendsResult(String fromId, String toId, String message);
}
