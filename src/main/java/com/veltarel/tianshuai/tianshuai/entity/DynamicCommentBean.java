/*
 * Read-only result holder: an int code, plus a data object with id, number and content as Strings
 * and count as an int.
 */
package com.veltarel.tianshuai.tianshuai.entity;

public class DynamicCommentBean extends BaseBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        /**
         * number and id are separate Strings, and nothing here relates them.
         */
        private String number;
        private String content;
        /**
         * count reads 0 when unset, which looks the same as a real zero.
         */
        private int count;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getContent() {
            return content;
        }

        public int getCount() {
            return count;
        }
    }
}
