/*
 * Carries the unread comment and like counts; ints read as 0 when absent, so a missing count shows
 * as nothing unread.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * 未读的评论数和点赞数。
 */
public class NoticeMarksBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int comment;
        private int thing;

        public int getComment() {
            return comment;
        }

        public int getThing() {
            return thing;
        }
    }
}
