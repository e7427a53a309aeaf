/*
 * Holds a user's follow relations split into form and to, both lists of FormBean rows carrying
 * both uids, photo, name and unit.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * Reply of Concern/roomConcern: a user's follow relations, as two lists of the same row type.
 */
public class PersonalAttentionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FormBean> form;
        private List<FormBean> to;

        public List<FormBean> getForm() {
            return form;
        }

        public List<FormBean> getTo() {
            return to;
        }

        /**
         * Because one row type serves both lists, code that shows a row must pick fromUid or toUid
         * according to the list the row came from.
         */
        public static class FormBean {
            private String fromUid;
            private String toUid;
            private String photo;
            private String name;
            private String unit;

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
        }
    }
}
