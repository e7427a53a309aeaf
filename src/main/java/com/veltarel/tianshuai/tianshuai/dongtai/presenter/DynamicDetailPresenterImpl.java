/*
 * Contract for the post detail screen's actions, each reported to a view by the presenter that
 * implements it.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.presenter;

public interface DynamicDetailPresenterImpl {
    void getDynamicDetail(String uid, String id);

    void addComment(String uid, String to_uid, String aid, String content, String register_id, String create_time, int position);

    void addReply(String did, String cid, String form_uid, String to_uid, String content, String registration_id);

    void praiseDynamic(String userid, String aid, String to_uid, int position);

    /**
     * position goes to the view, while dynamic_position only drives the RxBus event and is skipped
     * when negative.
     */
    void deleteComment(String uid, String id, String did, int position, int dynamic_position);

    void isFollowed(String fromUid, String toUid);

    void setFollowed(String fromUid, String toUid);

    void deleteReply(String uid, String id, int position, int childPosition);

    void praiseComment(String uid, String cid, String to_uid, String did, int comment_position);
}
