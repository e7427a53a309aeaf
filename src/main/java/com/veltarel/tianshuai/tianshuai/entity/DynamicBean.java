/*
 * Feed-page model: data.dynamics is the list of posts. Each DynamicsBean carries an author, text,
 * time, String counters, pictures, and the comments and replies shown under the post. Serializable
 * starts at DynamicsBean; DynamicBean and its DataBean do not implement it, so pass single posts
 * rather than the page wrapper. Any new field type added inside a post must also be Serializable,
 * or writing it throws NotSerializableException.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.io.Serializable;
import java.util.List;

public class DynamicBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This list is null or empty on an empty page, so check it before indexing.
         */
        private List<DynamicsBean> dynamics;

        public List<DynamicsBean> getDynamics() {
            return dynamics;
        }

        /**
         * 一条动态。tableType "1" 为原创（formUid 为 null），"0" 为转发：idOne 是本行的 id（动态或转发），
         * id 是原动态的 id；uid 是原作者，formUid 是转发者。
         */
        public static class DynamicsBean implements Serializable {

            private String id;
            /**
             * idOne has no setter, while id does. Rewriting a row's identity through setId
             * therefore changes id alone and leaves idOne as received.
             */
            private String idOne;
            private String uid;
            private String formUid;
            private String tableType;
            private String name;
            private String photo;
            private String unit;
            private String content;
            /**
             * time is a String with no format enforced here, so parse it before comparing or
             * formatting.
             */
            private String time;
            /**
             * The r-prefixed fields (rName, rPhoto, runit, rContent, rCreateTime) form a second
             * set of author and content values beside name, photo, unit, content and time. They
             * have no setters, so they can only be read.
             */
            private String rName;
            private String rPhoto;
            private String runit;
            private String rContent;
            private String rCreateTime;
            /**
             * comment, relay and thing are Strings with setters. To step one, parse it, adjust it
             * and write back a String: for example, "4" gives Integer.parseInt("4") + 1 = 5,
             * stored as "5". A null or non-numeric value makes parseInt throw.
             */
            private String comment;
            private String relay;
            private String thing;
            /**
             * isThing is an int, so it reads 0 when unset, never null as thing can.
             */
            private int isThing;
            /**
             * Of the three lists, only pic has a setter; commentText and replyText can only be
             * read. Any of them may be null as well as empty.
             */
            private List<PicBean> pic;
            /**
             * CommentTextBean uses camelCase keys, while ReplyTextBean uses snake_case ones. Code
             * that merges the two lists must map fields by hand.
             */
            private List<CommentTextBean> commentText;
            private List<ReplyTextBean> replyText;

            public String getId() {
                return id;
            }

            /**
             * Setters exist for id, uid and the author and content fields, so a post can be
             * rewritten in place. Nothing here ties id back to idOne or tableType, so the caller
             * must keep them consistent.
             */
            public void setId(String id) {
                this.id = id;
            }

            public String getIdOne() {
                return idOne;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getFormUid() {
                return formUid;
            }

            public String getTableType() {
                return tableType;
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

            public String getTime() {
                return time;
            }

            public String getRName() {
                return rName;
            }

            public String getRPhoto() {
                return rPhoto;
            }

            public String getRunit() {
                return runit;
            }

            public String getRContent() {
                return rContent;
            }

            public String getRCreateTime() {
                return rCreateTime;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getRelay() {
                return relay;
            }

            public void setRelay(String relay) {
                this.relay = relay;
            }

            public String getThing() {
                return thing;
            }

            public void setThing(String thing) {
                this.thing = thing;
            }

            public int getIsThing() {
                return isThing;
            }

            public void setIsThing(int isThing) {
                this.isThing = isThing;
            }

            public List<PicBean> getPic() {
                return pic;
            }

            /**
             * This replaces the reference and keeps the passed list as is. Later changes to that
             * list therefore show through this post.
             */
            public void setPic(List<PicBean> pic) {
                this.pic = pic;
            }

            public List<CommentTextBean> getCommentText() {
                return commentText;
            }

            public List<ReplyTextBean> getReplyText() {
                return replyText;
            }

            /**
             * One picture. height and width are read-only Strings, so sizing a view needs parsing:
             * width "400" and height "300" give 300f / 400f = 0.75. A null or "0" width must be
             * handled first.
             */
            public static class PicBean implements Serializable {

                private String id;
                private String did;
                private String picname;
                private String height;
                private String width;

                /**
                 * Neither id nor did has a getter, so nothing in this class reads them back after
                 * they are set.
                 */
                public void setId(String id) {
                    this.id = id;
                }

                public void setDid(String did) {
                    this.did = did;
                }

                public String getPicname() {
                    return picname;
                }

                public void setPicname(String picname) {
                    this.picname = picname;
                }

                public String getHeight() {
                    return height;
                }

                public String getWidth() {
                    return width;
                }
            }

            /**
             * One comment under a post. Every field is a read-only String, so tableType is matched
             * as text: "0" equals "0", but never the int 0.
             */
            public static class CommentTextBean implements Serializable {

                private String aid;
                private String id;
                private String uid;
                private String toUid;
                private String content;
                private String createTime;
                private String tableType;
                private String name;

                public String getAid() {
                    return aid;
                }

                public String getId() {
                    return id;
                }

                public String getUid() {
                    return uid;
                }

                public String getToUid() {
                    return toUid;
                }

                public String getContent() {
                    return content;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getTableType() {
                    return tableType;
                }

                public String getName() {
                    return name;
                }
            }

            /**
             * One reply under a post. Its fields mix snake_case (form_uid, create_time,
             * table_type) with fName and tName.
             */
            public static class ReplyTextBean implements Serializable {

                private String did;
                private String id;
                private String form_uid;
                private String to_uid;
                private String content;
                private String create_time;
                private String table_type;
                private String fName;
                private String tName;

                public String getDid() {
                    return did;
                }

                public String getId() {
                    return id;
                }

                public String getForm_uid() {
                    return form_uid;
                }

                public String getTo_uid() {
                    return to_uid;
                }

                public String getContent() {
                    return content;
                }

                public String getCreate_time() {
                    return create_time;
                }

                public String getTable_type() {
                    return table_type;
                }

                /**
                 * The getters getfName and gettName keep the lowercase letter after get, so call
                 * and search for them with that exact case.
                 */
                public String getfName() {
                    return fName;
                }

                public String gettName() {
                    return tName;
                }
            }
        }
    }
}
