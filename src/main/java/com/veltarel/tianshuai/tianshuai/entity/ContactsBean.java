/*
 * Mutable record for one selectable contact, with plain accessors for uid, name, avatar, unit,
 * index letter and a checked flag. It is Serializable, so it can be written whole through Java
 * serialization, for example as an Intent extra, as long as every field stays serializable.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.io.Serializable;

/**
 * 建群、加群成员时选择的一个好友；firstLetter 为昵称拼音的首字母。
 */
public class ContactsBean implements Serializable {

    private String uid;
    private String name;
    private String avatar;
    private String unit;
    private String firstLetter;
    /**
     * Selection state, false by default. It is the only field that is not a String, and it is
     * flipped through setChecked.
     */
    private boolean checked;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
