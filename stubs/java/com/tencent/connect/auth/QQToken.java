// Stand-in for the QQ SDK (Tencent Open SDK): the token of a QQ login (openid, access token), set
// by Tencent.setOpenId/setAccessToken and handed to UserInfo.
package com.tencent.connect.auth;

public class QQToken {
    private String mOpenId;
    private String mAccessToken;

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    /**
     * expiresIn is ignored here; the SDK's QQToken also records when the token expires.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        mAccessToken = accessToken;
    }
}
