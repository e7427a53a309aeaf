/*
 * Exposes only the follow state code, in addition to whatever BaseBean declares.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Follow state, POST FreshApp/is_follow: 0 not followed, 1 followed.
 */
public class FollowBean extends BaseBean {

    private int code;

    public int getCode() {
        return code;
    }
}
