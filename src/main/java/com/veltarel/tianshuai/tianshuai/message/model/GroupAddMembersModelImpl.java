/*
 * Declares the add-members model's two asynchronous requests: submit a group's member changes and
 * load the user's friend list.
 */
package com.veltarel.tianshuai.tianshuai.message.model;

public interface GroupAddMembersModelImpl {

    void getAddMembersRequestResponse(String gid, String easeGid, String addMembers, String delMembers, String isOwner);

    void getAllConstantsRequestResponse(String uid);
}
