/*
 * Requests for the data card screen: load profile info, check friendship, or delete a friend.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

public interface PersonalDataCardPresenterImpl {
    void getPersonalInfoBean(String uid);
    void isFriend(String mUid,String toUid);
    void getDelFriendRequestResult(String mUid,String toUid);
}
