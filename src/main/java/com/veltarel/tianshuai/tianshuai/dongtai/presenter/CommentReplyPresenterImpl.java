/*
 * Contract for reply actions on a post; getReply takes the uid before the id, unlike the relay
 * contract.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.presenter;

public interface CommentReplyPresenterImpl {
    void addReply(String did, String cid, String form_uid, String to_uid, String content, String registration_id);

    void getReply(String uid, String id);

    void deleteReply(String uid, String id, int position);
}
