/*
 * Declares the requests the video-detail view can make of its presenter; every argument is passed
 * through as given, identifiers travel as strings, and the int parameters are num, type, pageNum
 * and code.
 */
package com.veltarel.tianshuai.tianshuai.interest.presenter;

public interface InterestVideoDetailPresenterImpl {
    void getVideoDetail(String id, String lng, String lat, int type, String vid, int num);
    void getMoreReply(String vid, String lastCid, String pageSize, int pageNum, String uid, String lastRid, int code);
    void submitReply(String id, String pid, String conent, String vid);
    void getPraiseResult(String vid, String uid, String controller);
    void setFollowed(String id, String vid);
    void setPraiseReply(String id, String cid, String rid, String vid);
    void deleteReply(String id, String cid, int num, String vid);
    void addCommentReply(String id, String cid, String rcid, String uid, String vid, String content, String type, String rid);
    void setPraiseCommentReply(String id, String cid, String rid, String vid, String type);


}
