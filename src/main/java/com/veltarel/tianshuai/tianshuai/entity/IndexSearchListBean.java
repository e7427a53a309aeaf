/*
 * Describes one search or history row with setters as well as getters, so rows can be built
 * locally as well as read from a reply.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * One search result or history row; type is "active", "fresh" or "video".
 */
public class IndexSearchListBean {

    private String id;
    private String title;
    /**
     * Compare with equals against the lowercase values; "Video" would match none of them.
     */
    private String type;
    private String cover;
    private String tname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }
}
