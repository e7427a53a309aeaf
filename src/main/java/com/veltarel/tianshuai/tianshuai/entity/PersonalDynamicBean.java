/*
 * Holds one page of a user's posts and reposts as data.number; each row carries the post, its
 * author's name, photo and unit, the thing, relay and comment fields, the viewer's like mark and a
 * picture list. Rows with tableType "0" also fill the r-prefixed fields, so display code picks
 * which set to read by tableType.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * Reply of DynamicsApp/show_dynamics: one page of a user's posts and reposts. The r-prefixed
 * fields belong to the repost, the others to the original post.
 */
public class PersonalDynamicBean {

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
            private String uid;
            private String id;
            private String idOne;
            /**
             * "0" for a repost, "1" for an own post.
             */
            private String tableType;
            private String content;
            private String name;
            private String photo;
            private String unit;
            /**
             * 1 when the viewer has liked the post.
             */
            private int isThing;
            /**
             * thing, relay and comment are strings; parse them with Integer.parseInt before any
             * arithmetic, e.g. "7" parsed and incremented gives 8.
             */
            private String thing;
            private String relay;
            private String comment;
            private String createTime;
            private String formUid;
            /**
             * On an own post, tableType "1", there is no repost, so these r-prefixed fields may be
             * null and must be checked before display.
             */
            private String rName;
            private String rPhoto;
            private String runit;
            private String rContent;
            private String rCreateTime;
            /**
             * A post without pictures may leave this list null rather than empty, so check before
             * iterating.
             */
            private List<PicBean> pic;

            public String getUid() {
                return uid;
            }

            public String getId() {
                return id;
            }

            public String getIdOne() {
                return idOne;
            }

            public String getTableType() {
                return tableType;
            }

            public String getContent() {
                return content;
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

            public int getIsThing() {
                return isThing;
            }

            /**
             * The setter lets the like mark change in place, 0 to 1 or back, so a row can be
             * redrawn without reloading the page.
             */
            public void setIsThing(int isThing) {
                this.isThing = isThing;
            }

            public String getThing() {
                return thing;
            }

            public String getRelay() {
                return relay;
            }

            public String getComment() {
                return comment;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getFormUid() {
                return formUid;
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

            public List<PicBean> getPic() {
                return pic;
            }

            public static class PicBean {
                private String id;
                private String did;
                private String picname;
                /**
                 * width and height are strings; sizing a picture needs both parsed, e.g. "400" by
                 * "300" shown 200 wide gives a height of 200 * 300 / 400 = 150, and a "0" width
                 * would divide by zero.
                 */
                private String width;
                private String height;

                public String getId() {
                    return id;
                }

                public String getDid() {
                    return did;
                }

                public String getPicname() {
                    return picname;
                }

                public String getWidth() {
                    return width;
                }

                public String getHeight() {
                    return height;
                }
            }
        }
    }
}
