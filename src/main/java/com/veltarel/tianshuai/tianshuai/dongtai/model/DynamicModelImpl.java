/*
 * Declares the feed operations that DynamicModel implements, each taking String ids plus a
 * CallBack for the reply or the error.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;

/**
 * Every method returns void; results arrive later through the CallBack, so callers get no data on
 * return.
 */
public interface DynamicModelImpl {
    void getDynamicsResult(String id, int start, int num, CallBack callBack);
    void praiseDynamic(String userid, String aid, String to_uid, CallBack callBack);
    void praiseRelay(String uid, String rid, String did, String to_uid, CallBack callBack);
    void shieldDynamic(String uid, String did, CallBack callBack);
    void collectDynamic(String uid, String did, CallBack callBack);
    void deleteDynamic(String uid, String did, CallBack callBack);
    void deleteRelay(String uid, String rid, CallBack callBack);
    void addComment(String uid, String to_uid, String aid, String content, String register_id, String create_time, CallBack callBack);
    void addRelayComment(String rid, String uid, String did, String to_uid, String content, CallBack callBack);
    void addReply(String did, String cid, String form_uid, String to_uid, String content, String registration_id, CallBack callBack);
    /**
     * The name f_uid differs from the implementation's form_id without effect, since only types
     * and order bind.
     */
    void addRelayReply(String rid, String cid, String f_uid, String to_uid, String content, String registration_id, CallBack callBack);
}
