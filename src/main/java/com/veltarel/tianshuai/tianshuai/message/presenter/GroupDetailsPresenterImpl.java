/*
 * Declares the five group-details actions GroupDetailsPresenter performs, including an avatar
 * upload that takes the picture as a File.
 */
package com.veltarel.tianshuai.tianshuai.message.presenter;

import java.io.File;

public interface GroupDetailsPresenterImpl {
    void getGroupDetailsRequestResponse(String uid, String gid);

    void getDismissGroupResult(String uid, String gid, String groupId);

    void getQuitGroupResult(String uid, String gid, String groupId);

    void getEditInvitedRootResult(String uid, String gid);

    void getUpdateAvatarResult(String uid, String gid, File photo);
}
