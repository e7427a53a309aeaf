package com.veltarel.tianshuai.tianshuai.huodong.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;

/**
 * Contract for the activity detail screen; every method answers only through the CallBack it is
 * given.
 */
public interface HuoDongDetailModelImpl {
    void getHuoDongDetail(String uid, String id, CallBack callBack);

    void collectHuoDong(String uid, String aid, CallBack callBack);

    /**
     * Implementations may leave this empty; HuoDongDetailModel never calls back from it.
     */
    void cancelCollect(String uid, String aid, CallBack callBack);

    void commentHuoDong(String aid, String uid, String content, String add_time, CallBack callBack);

    void attentionUser(String form_uid, String to_uid, CallBack callBack);

    /**
     * 是否关注了
     */
    void isFollowed(String fromUid, String toUid, CallBack callBack);

    /**
     * 关注好友
     */
    void setFollowed(String fromUid, String toUid, CallBack callBack);

    /**
     * 活动点赞
     * @param userid
     * @param aid
     * @param callBack
     */
    void praiseHuoDong(String userid, String aid, CallBack callBack);

    /**
     * 评论点赞
     * @param uid
     * @param cid
     * @param callBack
     */
    void praiseComment(String uid, String cid, CallBack callBack);

    void deleteComment(String id, CallBack callBack);

    /**
     * type and rid are passed straight to the server with the other reply fields.
     */
    void addReply(String aid, String cid, String form_id, String to_id, String content,
                  String comment, int type, String rid, CallBack callBack);

    void deleteReply(String aid, String id, String uid, CallBack callBack);

    /**
     * 活动回复点赞
     * @param uid
     * @param aid
     * @param cid
     * @param rid
     * @param to_uid
     * @param callBack
     */
    void praiseReply(String uid, String aid, String cid, String rid, String to_uid, CallBack callBack);
}
