/*
 * Read-only result holder: an int code and data.count, an int.
 */
package com.veltarel.tianshuai.tianshuai.entity;

public class DynamicDeleteBean extends BaseBean {

    private int code;
    /**
     * data can be null, so check it before reading count.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int count;

        public int getCount() {
            return count;
        }
    }
}
