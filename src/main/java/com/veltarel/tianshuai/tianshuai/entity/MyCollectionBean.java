/*
 * Holds the collected activities, each with ids, start and end times, cover, sponsor, photo,
 * lessons, location, uname and contact, read as data.number.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * Reply of CollectApp/show_active: the activities a user has collected.
 */
public class MyCollectionBean {

    /**
     * code is an int, so an absent one reads as 0.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * A reply without a number list leaves getNumber null, so an empty collection must be told
     * apart from a missing one.
     */
    public static class DataBean {
        private List<NumberBean> number;

        public List<NumberBean> getNumber() {
            return number;
        }

        public static class NumberBean {
            private String id;
            private String uid;
            /**
             * Start and end, in epoch seconds.
             */
            private String actionTime;
            /**
             * Both times are strings: Long.parseLong then times 1000 gives milliseconds, e.g.
             * "1500" becomes 1500000; do the multiply in long, since current epoch seconds times
             * 1000 overflow int.
             */
            private String exitTime;
            private String strech;
            private String cover;
            private String sponsor;
            private String photo;
            private String lessons;
            private String location;
            private String uname;
            private String contact;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getActionTime() {
                return actionTime;
            }

            public String getExitTime() {
                return exitTime;
            }

            public String getStrech() {
                return strech;
            }

            public String getCover() {
                return cover;
            }

            public String getSponsor() {
                return sponsor;
            }

            public String getPhoto() {
                return photo;
            }

            public String getLessons() {
                return lessons;
            }

            public String getLocation() {
                return location;
            }

            public String getUname() {
                return uname;
            }

            public String getContact() {
                return contact;
            }
        }
    }
}
