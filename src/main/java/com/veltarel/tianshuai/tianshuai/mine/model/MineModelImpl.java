/*
 * Contract for personal info, follow-status and follow requests.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

public interface MineModelImpl{
    void getPersonalInfoResult(String uid);
    void isFollowed(String uid, String otherUid);
    void setFollowed(String fromUid, String toUid);
}
