/*
 * Declares the relay-detail operations that DynamicRelayDetailModel implements, each reporting its
 * outcome later through a CallBack.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;

public interface DynamicRelayDetailModelImpl {
    void getRelayDetail(String id, String uid, CallBack callBack);
    void addComment(String rid, String uid, String did, String to_uid, String content, CallBack callBack);
    void addReply(String rid, String cid, String form_id, String to_uid, String content, String registration_id, CallBack callBack);
    void addPraise(String uid, String rid, String did, String to_uid, CallBack callBack);
    /**
     * deleteComment needs the relay rid as well as the comment id, while deleteReply takes only
     * uid and id.
     */
    void deleteComment(String uid, String id, String rid, CallBack callBack);
    void deleteReply(String uid, String id, CallBack callBack);
    void isFollowed(String fromUid, String toUid, CallBack callBack);
    void setFollowed(String fromUid, String toUid, CallBack callBack);
    void praiseComment(String uid, String cid, String did, String to_uid, String rid, CallBack callBack);
    }
