/*
 * Groups title search hits into three lists: activities, fresh news and videos, each with its own
 * nested bean type. Callers read data and then each list, and any list may be null when the reply
 * leaves it out. Every id and type is a string, and only video entries carry tname.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * Title search, POST IndexApp/searchTitle.
 */
public class SearchResultBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each list is read and null-checked on its own, and none depends on the others.
         */
        private List<ActiveBean> active;
        private List<FreshBean> fresh;
        private List<VideoBean> video;

        public List<ActiveBean> getActive() {
            return active;
        }

        public List<FreshBean> getFresh() {
            return fresh;
        }

        public List<VideoBean> getVideo() {
            return video;
        }

        /**
         * Activities have strech where the other two have title, so shared display code must pick
         * the field by list.
         */
        public static class ActiveBean {

            private String id;
            private String cover;
            private String strech;
            /**
             * type is text, not a number, so compare it as a string with equals.
             */
            private String type;

            public String getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getStrech() {
                return strech;
            }

            public String getType() {
                return type;
            }
        }

        public static class FreshBean {

            private String id;
            private String cover;
            private String title;
            private String type;

            public String getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Same fields as FreshBean, plus tname.
         */
        public static class VideoBean {

            private String id;
            private String cover;
            private String title;
            private String type;
            private String tname;

            public String getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getTname() {
                return tname;
            }
        }
    }
}
