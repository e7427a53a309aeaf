/*
 * Declares the contact-list load and the add-members request GroupAddMembersPresenter implements.
 */
package com.veltarel.tianshuai.tianshuai.message.presenter;

public interface GroupAddMembersPresenterImpl {
    void getAddMembersRequestResponse(String uid, String fid, String tId,String gid, String groupId);

    void getAllConstantsRequestResponse(String uid);
}
