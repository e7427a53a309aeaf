/*
 * Contract for the relayed-dynamic reply model: add, fetch and delete replies, each answered later
 * through the given CallBack rather than by a return value.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;

public interface CommentRelayReplyModelImpl {
    void addReply(String rid,String cid,String form_uid,String to_uid,String content,String registration_id,CallBack callBack);
    void getReply(String rid, String uid, CallBack callBack);
    void deleteReply(String id, String uid,CallBack callBack);
}
