/*
 * Holds the home page reply: data carries separate lists for hot activities, recommended
 * activities, fresh news, videos and activity photos, plus a userAuth string. ActiveBean adds
 * nothing to HotActiveBean, so both activity lists share one item shape and one rendering path can
 * serve both. The same type serves the first page and later pages, and any list a reply does not
 * fill stays null, so check each list before use.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Home page content, POST IndexApp/showIndex (first page) and IndexApp/pullIndexList (more).
 */
public class HomeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<HotActiveBean> hotActive;
        /**
         * Its elements are HotActiveBean in all but name, so code written for hot items works
         * unchanged here.
         */
        private List<ActiveBean> active;
        private List<FreshBean> fresh;
        private List<VideoBean> video;
        private List<ActivePhotoBean> activePhoto;
        private String userAuth;

        public List<HotActiveBean> getHotActive() {
            return hotActive;
        }

        public List<ActiveBean> getActive() {
            return active;
        }

        public List<FreshBean> getFresh() {
            return fresh;
        }

        public List<VideoBean> getVideo() {
            return video;
        }

        public List<ActivePhotoBean> getActivePhoto() {
            return activePhoto;
        }

        public String getUserAuth() {
            return userAuth;
        }

        /**
         * Serializable, so an item can be written with Java serialization; ActiveBean inherits
         * this.
         */
        public static class HotActiveBean implements Serializable {

            private String id;
            private String uid;
            private String strech;
            private String cover;
            private String photo;
            private String uname;
            /**
             * A count kept as a string; parse it before doing arithmetic.
             */
            private String view;
            private String actionTime;
            private String exitTime;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getStrech() {
                return strech;
            }

            public String getCover() {
                return cover;
            }

            public String getPhoto() {
                return photo;
            }

            public String getUname() {
                return uname;
            }

            public String getView() {
                return view;
            }

            public String getActionTime() {
                return actionTime;
            }

            public String getExitTime() {
                return exitTime;
            }
        }

        /**
         * 推荐列表里的活动，与热门活动同样的字段
         */
        public static class ActiveBean extends HotActiveBean {
        }

        /**
         * Not Serializable, unlike the activity items, so it cannot go through Java serialization
         * as is.
         */
        public static class FreshBean {

            private String id;
            /**
             * Named uId, unlike uid in the other item types here, so the getter is getUId.
             */
            private String uId;
            private String title;
            private String name;
            private String view;
            private String createTime;
            private String cover;
            private String photo;

            public String getId() {
                return id;
            }

            public String getUId() {
                return uId;
            }

            public String getTitle() {
                return title;
            }

            public String getName() {
                return name;
            }

            public String getView() {
                return view;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getCover() {
                return cover;
            }

            public String getPhoto() {
                return photo;
            }
        }

        /**
         * Not Serializable either; tname is kept separate from title and name.
         */
        public static class VideoBean {

            private String id;
            private String uid;
            private String tname;
            private String title;
            private String cover;
            private String photo;
            private String view;
            private String name;
            private String createTime;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getTname() {
                return tname;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getPhoto() {
                return photo;
            }

            public String getView() {
                return view;
            }

            public String getName() {
                return name;
            }

            public String getCreateTime() {
                return createTime;
            }
        }

        /**
         * Holds only two strings, cover and url, and does not extend any other type.
         */
        public static class ActivePhotoBean {

            private String cover;
            private String url;

            public String getCover() {
                return cover;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
