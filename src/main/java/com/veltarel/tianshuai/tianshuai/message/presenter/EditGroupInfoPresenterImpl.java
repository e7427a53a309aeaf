/*
 * Declares the single group-edit request that EditGroupInfoPresenter implements.
 */
package com.veltarel.tianshuai.tianshuai.message.presenter;

public interface EditGroupInfoPresenterImpl {
    void getEditGroupInfoRequestResponse(String uid, String fid, String gid, String groupName, String groupDetails, String groupNotice);
}
