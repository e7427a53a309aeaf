/*
 * Carries the recommended banner reply: a status code plus the link and picture name to show.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Recommended lecture banner: code 200 carries url and picname.
 */
public class RecommendActivityInfoBean extends BaseBean {

    private int code;
    private String url;
    private String picname;

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getPicname() {
        return picname;
    }
}
