/*
 * Holds one video list reply: the category names and a page of videos. Each video carries its
 * author, counters as strings and the user's praise state. praise is the only field with a setter,
 * so a screen can change it locally after a vote without reloading the list.
 */
package com.veltarel.tianshuai.tianshuai.interest.entity;

import com.veltarel.tianshuai.tianshuai.entity.BaseBean;

import java.util.List;

/**
 * Video categories and a page of videos, POST Video/show_video.
 */
public class InterestBean extends BaseBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Categories carry only a name here, with no id.
         */
        private List<TypeBean> type;
        private List<VideoBean> video;

        public List<TypeBean> getType() {
            return type;
        }

        public List<VideoBean> getVideo() {
            return video;
        }

        public static class TypeBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class VideoBean {

            private String id;
            private String uid;
            private String title;
            private String content;
            private String cover;
            /**
             * comment and view are counts sent as strings; parse them before adding one.
             */
            private String comment;
            private String view;
            private String typename;
            private String name;
            private String photo;
            /**
             * 0 none, 1 up, 2 down.
             */
            private int praise;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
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

            public String getComment() {
                return comment;
            }

            public String getView() {
                return view;
            }

            public String getTypename() {
                return typename;
            }

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            public int getPraise() {
                return praise;
            }

            /**
             * A local change only; this class sends nothing to the server. Keep the value to the
             * three documented codes.
             */
            public void setPraise(int praise) {
                this.praise = praise;
            }
        }
    }
}
