/*
 * The code alone tells the new state, so no data object is declared.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Follow toggle, POST FreshApp/follow: 203 now followed, 204 unfollowed.
 */
public class FollowResultBean extends BaseBean {

    private int code;

    public int getCode() {
        return code;
    }
}
