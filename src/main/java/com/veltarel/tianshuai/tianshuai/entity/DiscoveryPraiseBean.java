/*
 * Read-only holder for one int code, which callers branch on.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Praise toggle result: 200 praised, 201 praise removed.
 */
public class DiscoveryPraiseBean extends BaseBean {

    private int code;

    public int getCode() {
        return code;
    }
}
