/*
 * Declares the three group-creation requests as void methods; their results arrive asynchronously
 * through a listener instead of as return values.
 */
package com.veltarel.tianshuai.tianshuai.message.model;

public interface CreateGroupModelImpl {

    void getCreateGroupRequest(String uid,String groupName,String groupDesc,String groupNotice);

    void getMyFriendList(String uid);

    void inviteMembers(String uid, StringBuilder str, String easeGid, String gName);
}
