/*
 * Holds the activities a user published, each with cover, strech, location and end time, read as
 * data.number.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * Reply of ActiveApp/show_active: the activities a user has published.
 */
public class PersonalActivityBean {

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

    public static class DataBean {
        private List<NumberBean> number;

        public List<NumberBean> getNumber() {
            return number;
        }

        public static class NumberBean {
            private String cover;
            private String strech;
            private String location;
            /**
             * End, in epoch seconds.
             */
            private String exitTime;

            public String getCover() {
                return cover;
            }

            public String getStrech() {
                return strech;
            }

            public String getLocation() {
                return location;
            }

            /**
             * The end time is a string of seconds; parse it to long and multiply by 1000 for
             * milliseconds, as "60" gives 60000.
             */
            public String getExitTime() {
                return exitTime;
            }
        }
    }
}
