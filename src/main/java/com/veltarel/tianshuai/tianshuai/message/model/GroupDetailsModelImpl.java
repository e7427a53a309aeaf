/*
 * Declares the group details model's requests: one details lookup and four group actions, one of
 * them a file upload. All are asynchronous and deliver their results through callbacks rather than
 * return values.
 */
package com.veltarel.tianshuai.tianshuai.message.model;

import java.io.File;

public interface GroupDetailsModelImpl {

    void getGroupDetailsRequestResponse(String uid, String groupId);

    void getDismissGroupResult(String uid, String gid, String groupId);

    void getQuitGroupResult(String uid, String gid, String groupId);

    void getEditInvitedRootResult(String uid, String gid);

    void getUpdateAvatarResult(String uid, String gid, File updateAvatar);
}
