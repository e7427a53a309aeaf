/*
 * Gson fills both fields by reflection: access_token through @SerializedName and openid by its
 * field name. There are no setters.
 */
package com.veltarel.tianshuai.tianshuai.wxapi.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat sns/oauth2/access_token reply, as far as login uses it.
 */
public class WeChatBean {

    @SerializedName(value = "access_token")
    private String accessToken;

    private String openid;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenid() {
        return openid;
    }
}
