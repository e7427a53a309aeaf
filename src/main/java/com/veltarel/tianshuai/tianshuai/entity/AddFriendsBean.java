/*
 * Holds a single int code, which reads 0 until it is set.
 */
package com.veltarel.tianshuai.tianshuai.entity;

public class AddFriendsBean {

    private int code;

    public int getCode() {
        return code;
    }
}
