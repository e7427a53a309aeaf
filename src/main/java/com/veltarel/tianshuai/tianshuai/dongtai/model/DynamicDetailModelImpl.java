/*
 * Contract for every network action on a dynamic's detail; each method starts an asynchronous
 * request and returns at once, and the outcome arrives later through the CallBack.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;

public interface DynamicDetailModelImpl {
    void getDynamicDetail(String uid, String id, CallBack callBack);
    void addComment(String uid, String to_uid, String aid, String content, String register_id, String create_time, CallBack callBack);
    void addReply(String did,String cid,String form_uid,String to_uid,String content,String registration_id,CallBack callBack);
    void praiseDynamic(String userid, String aid, String to_uid, CallBack callBack);
    /**
     * deleteComment needs did as well, while deleteReply below takes only uid and id.
     */
    void deleteComment(String uid, String id, String did, CallBack callBack);
    void isFollowed(String fromUid, String toUid, CallBack callBack);
    void setFollowed(String fromUid, String toUid, CallBack callBack);

    void deleteReply(String uid, String id,CallBack callBack);

    void praiseComment(String uid, String cid, String to_uid, String did, CallBack callBack);
}
