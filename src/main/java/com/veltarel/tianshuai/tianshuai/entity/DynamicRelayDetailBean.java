/*
 * Holds the detail of a forwarded post as a list of DataBean entries, each pairing the original
 * post with the forwarder's text and photo. Picture, like-user and reply entries reuse the classes
 * nested in DynamicDetailBean through empty subclasses, so their fields change whenever those
 * classes change. DataBean and CommentBean are Serializable, and Java serialization also requires
 * every element in their lists to be serializable.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.io.Serializable;
import java.util.List;

public class DynamicRelayDetailBean extends BaseBean {

    /**
     * This list stays null until filled and has no setter here; check for null and empty before
     * indexing.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 转发详情：id、uid 为原动态及其作者，formUid 为转发者；rname、rphoto、rcontent 属于转发者。
     */
    public static class DataBean implements Serializable {

        private String id;
        private String uid;
        private String formUid;
        private String name;
        private String rname;
        private String rphoto;
        private String u_unit;
        private String content;
        private String rcontent;
        private String thing;
        private String relay;
        private String comment_relay;
        /**
         * This is an int, so a reply without this key leaves it 0 rather than null; each
         * CommentBean keeps its own is_thing.
         */
        private int is_thing;
        private List<PicnameBean> picname;
        private List<UserThingBean> userThing;
        private List<CommentBean> comment;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getFormUid() {
            return formUid;
        }

        public String getName() {
            return name;
        }

        public String getRname() {
            return rname;
        }

        public String getRphoto() {
            return rphoto;
        }

        public String getU_unit() {
            return u_unit;
        }

        public String getContent() {
            return content;
        }

        public String getRcontent() {
            return rcontent;
        }

        public String getThing() {
            return thing;
        }

        public String getRelay() {
            return relay;
        }

        public String getComment_relay() {
            return comment_relay;
        }

        public int getIs_thing() {
            return is_thing;
        }

        public List<PicnameBean> getPicname() {
            return picname;
        }

        public List<UserThingBean> getUserThing() {
            return userThing;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        /**
         * This is an empty subclass, so every field and getter comes from DynamicDetailBean's
         * PicnameBean and both detail replies share one picture shape.
         */
        public static class PicnameBean extends DynamicDetailBean.DataBean.PicnameBean {
        }

        /**
         * This is an empty subclass that takes its whole shape from DynamicDetailBean's
         * UserThingBean.
         */
        public static class UserThingBean extends DynamicDetailBean.DataBean.UserThingBean {
        }

        /**
         * A comment under the forwarded post; thing and is_thing are its only fields with setters,
         * so they are the only values that can change in place.
         */
        public static class CommentBean implements Serializable {

            private String id;
            private String rid;
            private String uid;
            private String name;
            private String photo;
            private String unit;
            private String content;
            private String createTime;
            private String thing;
            private int is_thing;
            /**
             * Each entry is a ReplyBean, which inherits everything from DynamicDetailBean's reply
             * type; the list stays null if unfilled.
             */
            private List<ReplyBean> reply;

            public String getId() {
                return id;
            }

            public String getRid() {
                return rid;
            }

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

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getThing() {
                return thing;
            }

            public void setThing(String thing) {
                this.thing = thing;
            }

            public int getIs_thing() {
                return is_thing;
            }

            /**
             * Nothing ties this to thing; setting one leaves the other unchanged.
             */
            public void setIs_thing(int is_thing) {
                this.is_thing = is_thing;
            }

            public List<ReplyBean> getReply() {
                return reply;
            }

            /**
             * This is an empty subclass, so a reply here has exactly the fields of
             * DynamicDetailBean's ReplyBean.
             */
            public static class ReplyBean extends DynamicDetailBean.DataBean.CommentBean.ReplyBean {
            }
        }
    }
}
