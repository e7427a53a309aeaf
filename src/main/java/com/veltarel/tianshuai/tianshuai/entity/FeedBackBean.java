/*
 * Wraps the feedback reply's status code and a data object that holds one string, number.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Reply of SuggestApp/add; code 200 means the feedback was stored.
 */
public class FeedBackBean {

    /**
     * This is an int, so it reads 0 when the reply omits it, which is not the documented 200.
     */
    private int code;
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
