/*
 * Read-only holder for a notification list: code, then data.number, a list of NumberBean entries.
 * Each entry gives who acted (uid, name, photo, unit), when (createTime), and what it concerns
 * (content, picname, tableType, toId). DynamicCommentNoticeBean subclasses NumberBean, so any
 * change here also changes what that class reads.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * 动态通知：commentContent 为空的是点赞，否则是评论；toId 为动态 id。
 */
public class DynamicAllMessageBean {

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
         * Despite the name, this is a list. It may be null, so check it before iterating.
         */
        private List<NumberBean> number;

        public List<NumberBean> getNumber() {
            return number;
        }

        public static class NumberBean {

            private String uid;
            private String name;
            private String photo;
            private String unit;
            private String createTime;
            /**
             * Test this field for both null and the empty string, for example with
             * TextUtils.isEmpty, since no code here gives it a default.
             */
            private String commentContent;
            private String content;
            private String picname;
            /**
             * tableType and toId are Strings, so compare them with equals rather than ==.
             */
            private String tableType;
            private String toId;

            public String getUid() {
                return uid;
            }

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            public String getUnit() {
                return unit;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public String getContent() {
                return content;
            }

            public String getPicname() {
                return picname;
            }

            public String getTableType() {
                return tableType;
            }

            public String getToId() {
                return toId;
            }
        }
    }
}
