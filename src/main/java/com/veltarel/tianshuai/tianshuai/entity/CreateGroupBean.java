/*
 * Read-only result holder three levels deep: code, then data, then data.number. Here number is an
 * object carrying id, groupid and groupName, not a String.
 */
package com.veltarel.tianshuai.tianshuai.entity;

public class CreateGroupBean {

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
         * Each level can be null until filled, so reaching groupid takes a null check on data and
         * then on number.
         */
        private NumberBean number;

        public NumberBean getNumber() {
            return number;
        }

        public static class NumberBean {

            private String id;
            private String groupid;
            private String groupName;

            public String getId() {
                return id;
            }

            public String getGroupid() {
                return groupid;
            }

            public String getGroupName() {
                return groupName;
            }
        }
    }
}
