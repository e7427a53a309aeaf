/*
 * Contract for requesting the friend list of the user with the given uid.
 */
package com.veltarel.tianshuai.tianshuai.presenter;

/**
 * describe: (获取好友列表的接口)
 */

public interface MyFriendListPresenterImpl {
    void getMyFriendList(String uid);
}
