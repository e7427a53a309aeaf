/*
 * Read-only holder for a list in which each DataBean is a comment or a reply, told apart by
 * table_type. Both kinds share one flat class, so a reader should branch on table_type before
 * choosing which name and id fields to show.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * Comments and replies of a fresh news item, POST FreshApp/show_review.
 */
public class DiscoveryCommentListBean extends BaseBean {

    /**
     * This list is null when nothing was filled in, and empty when there are no entries, so
     * iterate only after a null check.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * "0" comment, "1" reply.
         */
        private String table_type;
        /**
         * id, cid and fid are plain Strings. This class does not relate them to one another or
         * check them.
         */
        private String id;
        private String uId;
        private String name;
        private String review;
        private String cid;
        private String fid;
        private String form_uid;
        private String f_name;
        /**
         * form_uid, f_name, to_uid and t_name are kept under their snake_case names, and their
         * getters copy those names exactly, so search for them as written.
         */
        private String to_uid;
        private String t_name;
        private String content;
        private String comment;
        /**
         * createTime is a String with no format enforced here, so sorting or formatting by it
         * means parsing it first.
         */
        private String createTime;
        private String unit;
        private String thing;
        /**
         * The only int field. It reads 0 when unset, so a missing value cannot be told apart from
         * 0.
         */
        private int is_praise;
        private String photo;

        public String getTable_type() {
            return table_type;
        }

        public String getId() {
            return id;
        }

        public String getUId() {
            return uId;
        }

        public String getName() {
            return name;
        }

        public String getReview() {
            return review;
        }

        public String getCid() {
            return cid;
        }

        public String getFid() {
            return fid;
        }

        public String getForm_uid() {
            return form_uid;
        }

        public String getF_name() {
            return f_name;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public String getT_name() {
            return t_name;
        }

        public String getContent() {
            return content;
        }

        public String getComment() {
            return comment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUnit() {
            return unit;
        }

        public String getThing() {
            return thing;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
