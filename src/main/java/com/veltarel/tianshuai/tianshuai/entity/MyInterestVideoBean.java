/*
 * Holds one page of a user's videos, each row an id, title, cover, review status and tname, read
 * as data.video.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * Reply of Video/myVideo: one page of a user's videos with one review status.
 */
public class MyInterestVideoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<VideoBean> video;

        public List<VideoBean> getVideo() {
            return video;
        }

        public static class VideoBean {
            private String id;
            private String title;
            private String cover;
            /**
             * "0" under review, "1" approved, "2" rejected.
             */
            private String status;
            private String tname;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            /**
             * Compare the status string with equals; a value other than the three listed matches
             * none of them, and a missing one is null, so "0".equals(status) is the form that
             * cannot throw.
             */
            public String getStatus() {
                return status;
            }

            public String getTname() {
                return tname;
            }
        }
    }
}
