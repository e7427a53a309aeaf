/*
 * Declares the one member-removal request GroupDelMembersPresenter implements.
 */
package com.veltarel.tianshuai.tianshuai.message.presenter;

public interface GroupDelMembersPresenterImpl {
    void getGroupDelMembersResult(String uid, String fid, String tid, String groupId);
}
