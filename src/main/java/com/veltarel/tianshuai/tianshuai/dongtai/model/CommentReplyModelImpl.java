/*
 * Contract for the dynamic reply model; each operation is asynchronous and reports through the
 * CallBack, never through a return value.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;

public interface CommentReplyModelImpl {
    void addReply(String did,String cid,String form_uid,String to_uid,String content,String registration_id,CallBack callBack);
    void getReply(String uid, String id, CallBack callBack);
    void deleteReply(String uid, String id,CallBack callBack);
}
