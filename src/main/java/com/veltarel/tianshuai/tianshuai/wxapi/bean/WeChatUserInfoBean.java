/*
 * The field names are the reply's key names as they stand, so a parser that matches by field name
 * can fill them. The class offers only getters.
 */
package com.veltarel.tianshuai.tianshuai.wxapi.bean;

/**
 * The WeChat sns/userinfo reply, as far as login uses it.
 */
public class WeChatUserInfoBean {

    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
