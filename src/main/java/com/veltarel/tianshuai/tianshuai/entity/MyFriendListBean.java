/*
 * Holds a friend list read as data.number, each row a uid, name, photo and unit; with no setters,
 * rows only come from the reply, and a missing list reads as null.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

public class MyFriendListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<NumberBean> number;

        public List<NumberBean> getNumber() {
            return number;
        }

        public static class NumberBean {

            /**
             * uid is a string; compare it with equals.
             */
            private String uid;
            private String name;
            private String photo;
            private String unit;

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
        }
    }
}
