/*
 * Read-only result holder: a code, plus a data object carrying number as a String and count as an
 * int.
 */
package com.veltarel.tianshuai.tianshuai.entity;

public class DynamicAddRelayCommentBean extends BaseBean {

    /**
     * code is a String here, not an int as in several sibling beans. Compare it with equals rather
     * than ==.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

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
