/*
 * Holds a like toggle reply: a status code, plus a data object that carries the post's like count
 * after the change and a separate string, number.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * code 200 为点赞，201 为取消点赞；count 为操作后的点赞数。
 */
public class DynamicPraiseBean extends BaseBean {

    /**
     * This is an int, so a reply without it reads as 0, which is neither of the two documented
     * values.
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
        private int count;

        public String getNumber() {
            return number;
        }

        public int getCount() {
            return count;
        }
    }
}
