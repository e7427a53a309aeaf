/*
 * Read-only holder for a single int code, which reads 0 until set.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Whether the user has praised a fresh news item: code 1 yes.
 */
public class DiscoveryIsPraiseBean extends BaseBean {

    private int code;

    public int getCode() {
        return code;
    }
}
