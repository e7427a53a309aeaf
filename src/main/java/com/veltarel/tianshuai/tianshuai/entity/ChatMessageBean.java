/*
 * Read-only holder of one chat message: a uid, a type name and the message text, all Strings.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * type 为消息类型名，如 "TXT"、"IMAGE"。
 */
public class ChatMessageBean {

    private String uid;
    private String type;
    private String message;

    public String getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
