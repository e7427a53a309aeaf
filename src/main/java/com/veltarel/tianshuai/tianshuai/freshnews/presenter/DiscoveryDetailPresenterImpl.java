/*
 * Declares the operations the post detail screen asks of its presenter: loading the post and a
 * page of comments, praising the post, its comments and replies, following users, and adding or
 * deleting comments and replies. Every method returns nothing, so results reach the view
 * asynchronously.
 */
package com.veltarel.tianshuai.tianshuai.freshnews.presenter;

public interface DiscoveryDetailPresenterImpl {

    void getDiscoveryDetail(String f_id);

    void getDiscoveryCommentList(String f_id, int page, int num);

    void commentDiscovery(String u_id, String f_id, String review);

    void getDiscoveryIsPraise(String u_id, String f_id);

    /**
     * In the shown implementation, a position other than -1 also broadcasts the praise result.
     */
    void praiseDiscovery(String u_id, String f_id, int position);

    void praiseComment(String f_id,String u_id, String c_id);

    /**
     * 判断是否关注
     */
    void isFollowed(String fromUid, String toUid);

    // 关注
    void setFollowed(String fromUid, String toUid);

    //删除评论
    void deleteComment(String id);

    //回复
    void addReply(String fid, String cid, String form_uid, String to_uid, String review,String reviewid, int type, String rid);

    //删除回复
    void deleteReply(String id, String fid, String uid);

    //赞回复
    void praiseReply(String fid,String cid, String rid, String uid, String to_uid);
}
