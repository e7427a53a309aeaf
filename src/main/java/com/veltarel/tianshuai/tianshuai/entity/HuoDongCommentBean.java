/*
 * Wraps the new comment id as a string under data, read through getData().getNumber().
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Reply to a new activity comment; data.number is the new comment id.
 */
public class HuoDongCommentBean extends BaseBean {

    private DataBean data;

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
