/*
 * Holds an activity's detail reply: data has the activity as a list, its comments, the user's
 * collect and like flags, and order counts as a list. Comments and replies share one CommentBean,
 * told apart by table_type. CommentBean has a setter for every field, so an entry can be filled
 * field by field, for example to add a new comment to the list without reading it back from a
 * reply.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * Activity detail, POST Active/part.
 */
public class HuoDongDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The activity arrives as a list; check that it is non-null and non-empty before taking an
         * element.
         */
        private List<ActiveBean> active;
        private List<CommentBean> comment;
        /**
         * This is an int, so an absent value reads as 0; there is no setter here.
         */
        private int isCollect;
        /**
         * Also an int that reads 0 when absent; it is separate from each comment's own is_thing.
         */
        private int isThing;
        /**
         * This is null when unfilled; each element holds one string, sumCount.
         */
        private List<OrdersCountBean> ordersCount;

        public List<ActiveBean> getActive() {
            return active;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public int getIsThing() {
            return isThing;
        }

        public List<OrdersCountBean> getOrdersCount() {
            return ordersCount;
        }

        public static class ActiveBean {

            private String id;
            private String uid;
            private String uname;
            private String photo;
            private String strech;
            private String lessons;
            private String cover;
            private String actionTime;
            private String exitTime;
            private String location;
            /**
             * Kept as a string; parse it before comparing or doing arithmetic.
             */
            private String count;
            private String much;
            private String tel;
            private String view;
            private String share;
            /**
             * Kept as a string, so compare it with equals rather than ==.
             */
            private String is_three;
            private String three_url;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getUname() {
                return uname;
            }

            public String getPhoto() {
                return photo;
            }

            public String getStrech() {
                return strech;
            }

            public String getLessons() {
                return lessons;
            }

            public String getCover() {
                return cover;
            }

            public String getActionTime() {
                return actionTime;
            }

            public String getExitTime() {
                return exitTime;
            }

            public String getLocation() {
                return location;
            }

            public String getCount() {
                return count;
            }

            public String getMuch() {
                return much;
            }

            public String getTel() {
                return tel;
            }

            public String getView() {
                return view;
            }

            public String getShare() {
                return share;
            }

            public String getIs_three() {
                return is_three;
            }

            public String getThree_url() {
                return three_url;
            }
        }

        /**
         * One entry type serves both kinds in a single list, so code walking the list reads
         * table_type on every entry before choosing which fields to show.
         */
        public static class CommentBean {

            private String id;
            private String uid;
            private String name;
            private String photo;
            private String unit;
            private String content;
            private String addTime;
            /**
             * thing is a string while is_thing is an int; nothing links the two, so setting one
             * leaves the other unchanged.
             */
            private String thing;
            private int is_thing;
            /**
             * "0" comment, "1" reply.
             */
            private String table_type;
            /**
             * These seven fields sit beside the plain comment fields in the same bean, so one list
             * can hold both entry kinds.
             */
            private String f_name;
            private String f_photo;
            private String t_name;
            private String comment;
            private String cid;
            private String form_uid;
            private String to_uid;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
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

            public String getTable_type() {
                return table_type;
            }

            /**
             * Takes the string form, "0" or "1", not an int.
             */
            public void setTable_type(String table_type) {
                this.table_type = table_type;
            }

            public String getF_name() {
                return f_name;
            }

            public void setF_name(String f_name) {
                this.f_name = f_name;
            }

            public String getF_photo() {
                return f_photo;
            }

            public void setF_photo(String f_photo) {
                this.f_photo = f_photo;
            }

            public String getT_name() {
                return t_name;
            }

            public void setT_name(String t_name) {
                this.t_name = t_name;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getForm_uid() {
                return form_uid;
            }

            public void setForm_uid(String form_uid) {
                this.form_uid = form_uid;
            }

            public String getTo_uid() {
                return to_uid;
            }

            public void setTo_uid(String to_uid) {
                this.to_uid = to_uid;
            }
        }

        /**
         * Holds one string, sumCount; parse it before doing arithmetic, e.g. "12" to 12.
         */
        public static class OrdersCountBean {

            private String sumCount;

            public String getSumCount() {
                return sumCount;
            }
        }
    }
}
