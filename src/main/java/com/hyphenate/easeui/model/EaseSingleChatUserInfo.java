/*
 * Holds one avatar string in a static field shared process-wide, read and written statically.
 */
package com.hyphenate.easeui.model;

public class EaseSingleChatUserInfo {
    private static String avatar;

    public static String getAvatar() {
        return avatar;
    }

    public static void setAvatar(String avatar) {
        EaseSingleChatUserInfo.avatar = avatar;
    }
}
