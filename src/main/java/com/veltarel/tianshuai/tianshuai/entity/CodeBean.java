/*
 * Result holder whose only own field is an int code, which reads 0 until set.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * A reply that carries only a status code; 200 is success for most requests.
 */
public class CodeBean extends BaseBean {

    private int code;

    public int getCode() {
        return code;
    }
}
