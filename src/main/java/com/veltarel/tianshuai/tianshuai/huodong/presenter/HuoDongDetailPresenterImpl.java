/*
 * Lists each action the HuoDong detail view can ask of its presenter; every method only starts a
 * request and returns nothing, with results arriving later through the view.
 */
package com.veltarel.tianshuai.tianshuai.huodong.presenter;

public interface HuoDongDetailPresenterImpl {

    void getHuoDongDetail(String uid, String id);

    void collectHuoDong(String uid, String aid);

    void commentHuoDong(String aid, String uid, String comment, String time);

    void attentionUser(String form_uid, String to_uid);

    void isFollowed(String fromUid, String toUid);

    void setFollowed(String fromUid, String toUid);

    void praiseHuoDong(String userid, String aid);

    /**
     * position identifies the caller's list entry and comes back unchanged with the praise result.
     */
    void praiseComment(String uid, String aid, String cid, int position);

    void deleteComment(String id);

    void addReply(String aid, String cid, String from_id, String to_id, String content, String comment, int is_reply, String reply_id);

    void deleteReply(String aid, String reply_id, String uid);

    void praiseReply(String uid, String aid, String cid, String rid, String to_uid, int position);

}
