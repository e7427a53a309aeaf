/*
 * Reads the current user's stored profile values through SPUtils.getString. Each static method
 * looks up one fixed key and passes its own default value, which SPUtils can return in place of a
 * stored value.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import android.content.Context;

import com.veltarel.tianshuai.tianshuai.util.SPUtils;

public class UserInfoBean {

    public static String getUid(Context context) {
        return SPUtils.getString(context, "uid", "");
    }

    public static String getNickName(Context context ) {
        return SPUtils.getString(context, "name", "");
    }

    public static String getAvatar(Context context) {
        return SPUtils.getString(context, "photo", "");
    }

    public static String getUniversity(Context context) {
        return SPUtils.getString(context, "unit", "");
    }

    public static String getSign(Context context) {
        return SPUtils.getString(context, "sign", "");
    }

    /**
     * Unlike the name, uid and photo lookups, which default to an empty string, this one falls
     * back to a fixed non-empty default.
     */
    public static String getPass(Context context) {
        return SPUtils.getString(context, "pass", "123");
    }

    public static String getAttestation(Context context){
        // Falls back to "1" rather than an empty string.
        return SPUtils.getString(context, "identification_status", "1");
    }

    /**
     * The key is built by appending uid to "avatar", so a uid of "42" reads the key "avatar42",
     * falling back to "1.jpg".
     */
    public static String getOtherAvatar(Context context, String uid) {
        return SPUtils.getString(context, "avatar" + uid, "1.jpg");
    }

}
