package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Praise toggle result: 200 praised, 201 removed; data.count is the new count.
 */
public class HuoDongPraiseBean extends BaseBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Show this value as is rather than adjusting locally: a reply with code 201 and count 4
         * means four praises remain.
         */
        private int count;

        public int getCount() {
            return count;
        }
    }
}
