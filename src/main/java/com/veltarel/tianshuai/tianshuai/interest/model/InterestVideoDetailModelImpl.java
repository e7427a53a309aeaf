/*
 * Lists the requests the interest video detail model can send: loading the detail and more
 * replies, posting replies and comment replies, praising, following and deleting a reply. None
 * returns a value, so any result must come back through callbacks in the implementing class.
 */
package com.veltarel.tianshuai.tianshuai.interest.model;

public interface InterestVideoDetailModelImpl {
    void getVideoDetail(String vid, String resumeTag, String pageSize,
                        int pageNum, String uid, int code);
    void getMoreReply(String vid, String lastCid, String pageSize,
                      int pageNum, String uid, String lastRid, int code);
    void submitReply(String vid, String uid, String toUid, String reply);
    void getPraiseResult(String vid, String uid, String controller);
    void setPraiseReply(String cid, String vid, String uid, String toUid);
    void setPraiseCommentReply(String cid, String vid, String uid, String toId, String rid);
    void setFollowed(String uid, String followedId);
    void deleteReply(String replyId, String uid, int position, String type);
    void addCommentReply(String vid, String rid, String uid, String toUid, String content, String comment, String type, String cid);
}
