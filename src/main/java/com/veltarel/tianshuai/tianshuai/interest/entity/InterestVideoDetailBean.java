/*
 * Holds a video detail reply in three lists: the video itself, related videos, and comments with
 * replies mixed together. A flag also says whether the user praised the video. The single video
 * sits in a list, so callers read the first videoInfo element. Comment beans are read-only except
 * three fields with setters, so the comment list can be updated in place.
 */
package com.veltarel.tianshuai.tianshuai.interest.entity;

import com.veltarel.tianshuai.tianshuai.entity.BaseBean;

import java.util.List;

/**
 * Video detail with recommended videos and comments, POST Video/videoDetail.
 */
public class InterestVideoDetailBean extends BaseBean {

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
         * A list even though one video is shown; check that it is non-empty before reading index
         * 0.
         */
        private List<VideoInfoBean> videoInfo;
        private List<VideoShowBean> videoShow;
        private List<VideoCommentBean> videoComment;
        /**
         * 0 when the user has not praised the video.
         */
        private int checkThing;

        public List<VideoInfoBean> getVideoInfo() {
            return videoInfo;
        }

        public List<VideoShowBean> getVideoShow() {
            return videoShow;
        }

        public List<VideoCommentBean> getVideoComment() {
            return videoComment;
        }

        /**
         * A reply without the key also gives 0, since an int field defaults to 0.
         */
        public int getCheckThing() {
            return checkThing;
        }

        public static class VideoInfoBean {

            private String id;
            private String uid;
            private String title;
            private String content;
            private String cover;
            private String url;
            private String name;
            private String photo;
            /**
             * unit and thingNum are strings; parse thingNum before any arithmetic.
             */
            private String unit;
            private String thingNum;
            /**
             * 0 when the user does not follow the uploader.
             */
            private int toConcern;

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

            public String getUrl() {
                return url;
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

            public String getThingNum() {
                return thingNum;
            }

            /**
             * Same default as checkThing: a missing key reads as 0.
             */
            public int getToConcern() {
                return toConcern;
            }
        }

        /**
         * Carries no url or content, only what a list row shows.
         */
        public static class VideoShowBean {

            private String id;
            private String uid;
            private String title;
            private String cover;
            private String name;
            private String photo;
            private String view;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            public String getView() {
                return view;
            }
        }

        public static class VideoCommentBean {

            /**
             * Comments and replies share this one bean and are told apart by tableType, so code
             * reading reply-only fields such as userName must check the type first.
             */
            private String id;
            private String cid;
            private String vid;
            private String uid;
            private String formUid;
            private String toUid;
            private String name;
            /**
             * Name of the user replied to.
             */
            private String userName;
            private String photo;
            private String unit;
            /**
             * URL-encoded.
             */
            private String content;
            /**
             * Kept as the string the server sent, with no parsing here.
             */
            private String createTime;
            /**
             * "0" comment, "2" reply.
             */
            private String tableType;
            /**
             * thing is a string while the two counters below are ints; all three have setters for
             * local updates.
             */
            private String thing;
            private int videoCommentThing;
            private int videoReplyThing;

            public String getId() {
                return id;
            }

            public String getCid() {
                return cid;
            }

            public String getVid() {
                return vid;
            }

            public String getUid() {
                return uid;
            }

            public String getFormUid() {
                return formUid;
            }

            public String getToUid() {
                return toUid;
            }

            public String getName() {
                return name;
            }

            public String getUserName() {
                return userName;
            }

            public String getPhoto() {
                return photo;
            }

            public String getUnit() {
                return unit;
            }

            /**
             * Decode with URLDecoder before showing, e.g. "hi%20there" becomes "hi there";
             * URLDecoder also turns "+" into a space.
             */
            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getTableType() {
                return tableType;
            }

            public String getThing() {
                return thing;
            }

            /**
             * Setters change only this object; nothing here sends the change to the server.
             */
            public void setThing(String thing) {
                this.thing = thing;
            }

            public int getVideoCommentThing() {
                return videoCommentThing;
            }

            public void setVideoCommentThing(int videoCommentThing) {
                this.videoCommentThing = videoCommentThing;
            }

            public int getVideoReplyThing() {
                return videoReplyThing;
            }

            public void setVideoReplyThing(int videoReplyThing) {
                this.videoReplyThing = videoReplyThing;
            }
        }
    }
}
