/*
 * Contract for the detail-page calls that DiscoveryDetailModel performs. Every method is void and
 * reports back asynchronously through the CallBack passed last, either with a result bean or with
 * an error.
 */
package com.veltarel.tianshuai.tianshuai.freshnews.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;

public interface DiscoveryDetailModelImpl {
    void getDiscoveryDetail(String f_id, CallBack callBack);
    void getDiscoveryCommentList(String f_id,int c_page,int c_num, CallBack callBack);
    void commentDiscovery(String u_id, String f_id, String review, CallBack callBack);
    void getDiscoveryIsPraise(String u_id, String f_id, CallBack callBack);
    void praiseDiscovery(String u_id,String f_id,CallBack callBack);
    void praiseComment(String f_id, String u_id, String c_id, CallBack callBack);
    /**
     * The parameter names here differ from the implementation's fromUid and toUid, so callers must
     * rely on position only.
     */
    void isFollowed(String uId, String toUId, CallBack callBack);
    void setFollowed(String uId, String toUId, CallBack callBack);

    void deleteComment(String id, CallBack callBack);
    void addReply(String f_id, String c_id, String from_uid, String to_uid, String content,String parent_content,int type,String title, CallBack callBack);
    void deleteReply(String f_id, String c_id, String r_id, CallBack callBack);
    void praiseReply(String f_id, String r_id, String title,String reply_uid,String from_uid, CallBack callBack);
}
