/*
 * Read-only list holder. data.active holds entries that each carry four Strings: cover, strech,
 * exitTime and location.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * Reply of Like/app_open: one page of the activities a user has published.
 */
public class ActivitiesPublishBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The list may be null or empty, and none of the getters supplies a default, so check it
         * before iterating.
         */
        private List<ActiveBean> active;

        public List<ActiveBean> getActive() {
            return active;
        }

        public static class ActiveBean {
            private String cover;
            private String strech;
            /**
             * exitTime is a String, so any time arithmetic needs the caller to parse it first.
             */
            private String exitTime;
            private String location;

            public String getCover() {
                return cover;
            }

            public String getStrech() {
                return strech;
            }

            public String getExitTime() {
                return exitTime;
            }

            public String getLocation() {
                return location;
            }
        }
    }
}
