/*
 * Read-only holder of a paged reply: a top-level code, then a wrapper whose data list holds one
 * DataBean per item and whose number field is a string. Each item carries id, text, cover and
 * counter fields as strings, so callers parse anything they compare or sum.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * Reply of ContributeApp/showContribute: one page of a user's videos, activities or fresh news,
 * by the requested type. Fields a type does not have stay null.
 */
public class PersonalPublishBean {

    private int code;
    /**
     * Stays null unless the reply supplies it, so check it before reading the list or number.
     */
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;
        /**
         * Kept as text, so parse it before using it as a count, e.g. "12" must become 12 before
         * adding to it.
         */
        private String number;

        public List<DataBean> getData() {
            return data;
        }

        public String getNumber() {
            return number;
        }

        public static class DataBean {
            private String id;
            private String title;
            private String content;
            private String cover;
            private String strech;
            /**
             * Epoch seconds.
             */
            private String createTime;
            /**
             * view, comment and review are counters sent as strings; parse them before sorting or
             * adding one.
             */
            private String view;
            private String comment;
            private String review;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCover() {
                return cover;
            }

            public String getStrech() {
                return strech;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getView() {
                return view;
            }

            public String getComment() {
                return comment;
            }

            public String getReview() {
                return review;
            }
        }
    }
}
