/*
 * Result holder whose only own payload is data.number, a String.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Reply to a new reply; data.number is the new reply id.
 */
public class ActiveReplyBean extends BaseBean {

    /**
     * This field has no setter and stays null unless filled from outside, so check it before
     * calling getNumber.
     */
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
