/*
 * Model of one post with everything its detail view needs. It holds author fields, text, time,
 * String counters, pictures, a userThing list of users, and comments that each carry their own
 * replies. DataBean and every class nested in it implement Serializable, but DynamicDetailBean
 * itself does not, so pass data rather than the wrapper. Reading one reply walks data, then
 * comment, then reply, and each step needs a null check.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.io.Serializable;
import java.util.List;

public class DynamicDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * DataBean has only getters. UserThingBean and CommentBean do have setters, so entries in
         * those lists can be changed in place.
         */
        private String uid;
        private String name;
        private String photo;
        private String unit;
        private String content;
        /**
         * time is a String with no format enforced here.
         */
        private String time;
        private String thing;
        /**
         * thing, relay and dynamic_comment are Strings. A caller doing arithmetic on one must
         * parse it, and null or non-numeric text makes Integer.parseInt throw.
         */
        private String relay;
        private String dynamic_comment;
        /**
         * isThing is an int, so it reads 0 when unset rather than null.
         */
        private int isThing;
        /**
         * The getters return the stored lists themselves, not copies, so a change one caller makes
         * to them is seen by every other holder of this object.
         */
        private List<PicnameBean> picname;
        private List<UserThingBean> userThing;
        /**
         * comment may be null or empty, so check both before showing comments.
         */
        private List<CommentBean> comment;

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

        public String getTime() {
            return time;
        }

        public String getThing() {
            return thing;
        }

        public String getRelay() {
            return relay;
        }

        public String getDynamic_comment() {
            return dynamic_comment;
        }

        public int getIsThing() {
            return isThing;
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
         * Same shape as DynamicBean's PicBean minus id and did, but it is a separate class, so the
         * two cannot be mixed in one list.
         */
        public static class PicnameBean implements Serializable {

            private String picname;
            private String height;
            /**
             * height and width are Strings. "300" and "400" give 300f / 400f = 0.75 once parsed,
             * and a null or "0" width must be handled to avoid an exception or a division by zero.
             */
            private String width;

            public String getPicname() {
                return picname;
            }

            public String getHeight() {
                return height;
            }

            public String getWidth() {
                return width;
            }
        }

        /**
         * One entry of userThing, fully mutable through its setters.
         */
        public static class UserThingBean implements Serializable {

            private String id;
            private String name;
            private String photo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }
        }

        /**
         * One comment with its own reply list. Every field except aid and reply has a setter, so a
         * comment built locally has a reply list that stays null.
         */
        public static class CommentBean implements Serializable {

            private String id;
            private String aid;
            private String uid;
            private String name;
            private String photo;
            private String unit;
            private String content;
            private String create_time;
            private String thing;
            /**
             * is_thing is a separate field from DataBean's isThing, in a different class, with a
             * snake_case name.
             */
            private int is_thing;
            /**
             * This list is null when not filled, so showing replies needs a null check as well as
             * an empty check.
             */
            private List<ReplyBean> reply;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAid() {
                return aid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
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

            public void setIs_thing(int is_thing) {
                this.is_thing = is_thing;
            }

            public List<ReplyBean> getReply() {
                return reply;
            }

            /**
             * One reply under a comment, with no setters. Its camelCase keys (formUid, createTime)
             * differ from ReplyTextBean's snake_case ones, so the two cannot share mapping code.
             */
            public static class ReplyBean implements Serializable {

                private String id;
                private String formUid;
                private String toUid;
                private String fName;
                private String tName;
                private String content;
                private String createTime;

                public String getId() {
                    return id;
                }

                public String getFormUid() {
                    return formUid;
                }

                public String getToUid() {
                    return toUid;
                }

                /**
                 * getFName and getTName use a capital letter after get, while ReplyTextBean has
                 * getfName and gettName. Use the exact case when calling either.
                 */
                public String getFName() {
                    return fName;
                }

                public String getTName() {
                    return tName;
                }

                public String getContent() {
                    return content;
                }

                public String getCreateTime() {
                    return createTime;
                }
            }
        }
    }
}
