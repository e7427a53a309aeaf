/*
 * Declares the three create-group actions a view can ask for; outcomes are reported to the view,
 * not returned.
 */
package com.veltarel.tianshuai.tianshuai.message.presenter;

public interface CreateGroupPresenterImpl {
    void getCreateGroupRequest(String uid, String groupName, String groupDesc, String groupNotice);

    void getMyFriendList(String uid);

    void inviteMembers(String uid, StringBuilder builder, String groupName, String groupId);
}
