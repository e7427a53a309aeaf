/*
 * Declares the asynchronous edit-group-info request; the result is delivered through a listener,
 * not returned.
 */
package com.veltarel.tianshuai.tianshuai.message.model;

public interface EditGroupInfoModelImpl {

    /**
     * 编辑群组信息
     */
    void getEditGroupInfoRequestResponse(String uid,String gid,String easeGid, String groupName, String groupDesc, String bulletin);
}
