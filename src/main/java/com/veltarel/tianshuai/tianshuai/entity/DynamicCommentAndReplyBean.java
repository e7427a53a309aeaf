/*
 * Mutable flat record for one comment or reply. Every field has a setter, so code can build one
 * locally as well as read one.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * 动态列表里内嵌的一条评论或回复。table_type："0" 评论，"1" 转发的评论，"2" 回复，"3" 转发的回复；
 * create_time 为秒级时间戳。
 */
public class DynamicCommentAndReplyBean {

    /**
     * did, id, uid and to_uid are stored and returned exactly as given; nothing here checks or
     * links them.
     */
    private String did;
    private String id;
    private String uid;
    private String to_uid;
    private String content;
    /**
     * The value is in seconds, so multiply by 1000 before comparing with millisecond clocks such
     * as System.currentTimeMillis. For example, "1000" becomes Long.parseLong("1000") * 1000 =
     * 1000000 ms. Parsing as a long keeps large values from overflowing.
     */
    private String create_time;
    /**
     * Compare this field as text with equals. A value outside "0" to "3" matches none of the
     * kinds, so a branch over them needs a default.
     */
    private String table_type;
    private String f_name;
    private String t_name;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTable_type() {
        return table_type;
    }

    public void setTable_type(String table_type) {
        this.table_type = table_type;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }
}
