/*
 * Declares the asynchronous remove-members request for a group.
 */
package com.veltarel.tianshuai.tianshuai.message.model;

public interface GroupDelMembersModelImpl {
    void getGroupDelMembersResult(String uid, String deletes, String gid, String easemobId);
}
