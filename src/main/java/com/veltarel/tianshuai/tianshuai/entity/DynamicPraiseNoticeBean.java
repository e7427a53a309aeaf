/*
 * Holds a list of like notices, one NumberBean per entry, inside a data object. It does not extend
 * BaseBean, so data is all it carries. Each entry names a person (uid, name, photo, unit) and adds
 * time, text, picture and type fields, all kept as strings.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

public class DynamicPraiseNoticeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * There is no setter or default here, so the list stays null unless the reply fills it;
         * check before iterating.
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
            private String content;
            private String picname;
            /**
             * This is a String, so compare it with equals, not ==.
             */
            private String table_type;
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

            public String getContent() {
                return content;
            }

            public String getPicname() {
                return picname;
            }

            public String getTable_type() {
                return table_type;
            }

            public String getToId() {
                return toId;
            }
        }
    }
}
