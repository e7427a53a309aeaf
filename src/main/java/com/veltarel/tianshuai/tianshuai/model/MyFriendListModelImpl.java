/*
 * Contract for loading one user's friend list by uid.
 */
package com.veltarel.tianshuai.tianshuai.model;

public interface MyFriendListModelImpl {

    void getMyFriendList(String uid);
}
