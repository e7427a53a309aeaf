/*
 * A plain mutable record of one picked member; every field has a getter and setter and nothing is
 * derived. position is a stored index, not a lookup, so it goes stale if the friend list is
 * reordered.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * 已选成员；position 为该好友在好友列表中的位置。
 */
public class GroupMemberChoiceBean {

    private String uid;
    private String nickName;
    private String avatar;
    /**
     * Defaults to 0, which is also a valid first position, so an unset value cannot be told apart
     * from the first friend.
     */
    private int position;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
