/*
 * Contract for the feed screen's actions on posts and relayed posts. Every method except the list
 * load takes a caller-supplied list position, which the implementation passes back to the view for
 * shield, delete, comment and reply results.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.presenter;

/**
 * getDynamicsResult names its paging start offset here but start in the implementing presenter;
 * the value reaches the model unchanged.
 */
public interface DynamicPresenterImpl {
    /**获得动态列表结果（最新数据或更多）
     *
     * @param type 0代表获取最新发布的动态列表，1代表获取更多的内容
     */
    void getDynamicsResult(String id, int offset, int num, int type);

    /**
     * 点赞动态
     */
    void praiseDynamic(String userid, String aid, String to_uid, int position);

    /**
     * 点赞分享动态
     */
    void praiseRelay(String uid, String rid, String did, String to_uid, int position);

    /**
     * 屏蔽动态
     */
    void shieldDynamic(String uid, String did, int position);

    /**
     * 删除动态
     */
    void deleteDynamic(String uid, String did, int position);

    /**
     * 删除分享动态
     */
    void deleteRelay(String uid, String rid, int position);

    /**添加对动态的评论
     */
    void addComment(String uid, String to_uid, String aid, String content, String register_id, String create_time, int position);

    /**添加对分享动态的评论
     */
    void addRelayComment(String rid, String uid, String did, String to_uid, String content, int position);

    /**给动态评论回复
     */
    void addReply(String did, String cid, String form_uid, String to_uid, String content, String registration_id, int position);

    /**给转发动态评论回复
     */
    void addRelayReply(String rid, String cid, String form_uid, String to_uid, String content, String registration_id, int position);
}
