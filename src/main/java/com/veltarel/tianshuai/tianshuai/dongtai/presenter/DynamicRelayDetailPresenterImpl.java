/*
 * Lists the calls the relay-detail screen makes on its presenter: loading the detail, adding
 * comments, replies and praise, deleting comments and replies, and checking or setting follow
 * state. Every method returns void, and results reach the view through callbacks in
 * DynamicRelayDetailPresenter.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.presenter;

public interface DynamicRelayDetailPresenterImpl {
    void getRelayDetail(String id, String uid);
    void addComment(String rid, String uid, String did, String to_uid, String content, int dynamic_position);
    void addReply(String rid, String cid, String form_uid, String to_uid, String content, String registration_id);
    void addPraise(String uid, String rid, String did, String to_uid, int dynamic_position);

    void deleteComment(String uid, String id, String rid, int position, int dynamic_position);

    void isFollowed(String fromUid, String toUid);

    void setFollowed(String fromUid, String toUid);

    void deleteReply(String uid, String id, int position, int childPosition);

    void praiseComment(String uid, String cid, String did, String to_uid, String rid, int dynamic_position);
}
