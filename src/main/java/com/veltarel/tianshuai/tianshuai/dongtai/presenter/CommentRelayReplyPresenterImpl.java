/*
 * Contract for relay reply actions; getReply takes the id first and the uid second.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.presenter;

public interface CommentRelayReplyPresenterImpl {
    void addReply(String rid, String cid, String form_uid, String to_uid, String content, String registration_id);

    void getReply(String id, String uid);

    void deleteReply(String uid, String id, int position);
}
