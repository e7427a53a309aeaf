/*
 * Read-only result holder with no code field of its own. data carries number, a String, and count,
 * an int that reads 0 when unset.
 */
package com.veltarel.tianshuai.tianshuai.entity;

public class DynamicAddReplyBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String number;
        private int count;

        public String getNumber() {
            return number;
        }

        public int getCount() {
            return count;
        }
    }
}
