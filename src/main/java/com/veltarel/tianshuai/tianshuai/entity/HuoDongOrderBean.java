/*
 * Carries the sign-up reply; when the reply has no data object, getData returns null, so check it
 * before reading number.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Sign-up result; data.number is the message shown to the user.
 */
public class HuoDongOrderBean extends BaseBean {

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
