package com.veltarel.tianshuai.tianshuai.message.presenter;

import java.io.File;

/**
 * Requests for the group details screen.
 */
public interface GroupDetailsPresenterImpl {
    void getGroupDetailsRequestResponse(String uid, String gid);

    void getDismissGroupResult(String uid, String fid, String groupId);

    void getQuitGroupResult(String uid, String fid, String groupId);

    void getEditInvitedRootResult(String uid, String groupId);

    void getUpdateAvatarResult(String uid, String groupId, File photo);
}
