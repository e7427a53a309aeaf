/*
 * Gson maps the QQ profile reply onto two fields: nickname by its own name, the avatar URL by its
 * serialized key.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The QQ get_user_info reply, as far as login uses it.
 */
public class QQUserInfoBean {

    private String nickname;

    /**
     * The 100x100 avatar.
     */
    @SerializedName(value = "figureurl_qq_2")
    private String figureurlQq2;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurlQq2() {
        return figureurlQq2;
    }
}
