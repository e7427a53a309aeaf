/*
 * Contract for loading a data card, checking friendship and deleting a friend.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

public interface PersonalDataCardModelImpl {

    void getPersonalInfoBean(String id);
    void isFriend(String fUid, String toUid);
    void getDelFriendRequestResult(String fUid, String toUid);
}
