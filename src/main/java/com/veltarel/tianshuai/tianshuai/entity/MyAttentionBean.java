/*
 * Holds one follow list as data.concern; each row names both ends of the relation by fromUid and
 * toUid, plus a photo, name, unit and email.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * Reply of Like/show_concern and Like/show_fans: one row per follow relation.
 */
public class MyAttentionBean {

    /**
     * code is the reply status; an absent one reads as 0.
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
        private List<ConcernBean> concern;

        public List<ConcernBean> getConcern() {
            return concern;
        }

        public static class ConcernBean {
            private String fromUid;
            private String toUid;
            private String photo;
            private String name;
            private String unit;
            private String email;
            /**
             * On the fans tab: 1 when the user follows this fan back, 0 when not.
             */
            private int m;

            public String getFromUid() {
                return fromUid;
            }

            public String getToUid() {
                return toUid;
            }

            public String getPhoto() {
                return photo;
            }

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public String getEmail() {
                return email;
            }

            public int getM() {
                return m;
            }

            /**
             * The setter lets the follow-back mark flip in place, from 0 to 1 after following a
             * fan, without reloading the list.
             */
            public void setM(int m) {
                this.m = m;
            }
        }
    }
}
