/*
 * Read-only result holder: an int code, plus a nested data object whose one value, number, is a
 * String.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Status code plus data.number, which holds the SMS safe code on the sign-up and password screens.
 */
public class CommonBean extends BaseBean {

    private int code;
    /**
     * This stays null until filled, so check it before calling getNumber.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String number;

        public String getNumber() {
            return number;
        }
    }
}
