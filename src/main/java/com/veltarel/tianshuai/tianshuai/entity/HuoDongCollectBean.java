/*
 * Exposes only the collect result code, in addition to whatever BaseBean declares.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Collect result: 200 collected.
 */
public class HuoDongCollectBean extends BaseBean {

    private int code;

    public int getCode() {
        return code;
    }
}
