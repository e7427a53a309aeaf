/*
 * Holds one page of activities: data.active lists ActiveBean items, each with organiser, time,
 * place, cover and price fields plus a list of order pictures. ActiveBean and OrderpicBean are
 * both Serializable, so an item, together with its order pictures, can go through Java
 * serialization.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Activity list page, ActiveApp/wholeActive and Active/app_type.
 */
public class HuoDongItemBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This is null when unfilled; check before iterating.
         */
        private List<ActiveBean> active;

        public List<ActiveBean> getActive() {
            return active;
        }

        /**
         * Most fields have setters, so an item can be filled field by field as well as from a
         * reply.
         */
        public static class ActiveBean implements Serializable {

            private String id;
            private String uid;
            private String name;
            private String photo;
            private String strech;
            private String actionTime;
            private String exitTime;
            private String location;
            private String cover;
            /**
             * A count kept as a string; parse it before doing arithmetic.
             */
            private String count;
            private String sponsor;
            private String lessons;
            private String much;
            /**
             * "1" when tickets are sold by a third party.
             */
            private String is_three;
            private String three_url;
            /**
             * This stays null when unfilled; each entry carries only a photo string.
             */
            private List<OrderpicBean> orderpic;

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

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getStrech() {
                return strech;
            }

            public void setStrech(String strech) {
                this.strech = strech;
            }

            public String getActionTime() {
                return actionTime;
            }

            public void setActionTime(String actionTime) {
                this.actionTime = actionTime;
            }

            public void setExitTime(String exitTime) {
                this.exitTime = exitTime;
            }

            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setSponsor(String sponsor) {
                this.sponsor = sponsor;
            }

            public void setLessons(String lessons) {
                this.lessons = lessons;
            }

            public void setMuch(String much) {
                this.much = much;
            }

            /**
             * Compare the result with "1" using equals; == on strings tests identity.
             */
            public String getIs_three() {
                return is_three;
            }

            /**
             * Returns the link as a raw string; nothing here checks it against is_three.
             */
            public String getThree_url() {
                return three_url;
            }

            public List<OrderpicBean> getOrderpic() {
                return orderpic;
            }

            /**
             * Serializable so that serializing an ActiveBean also covers its orderpic list.
             */
            public static class OrderpicBean implements Serializable {

                private String photo;

                public String getPhoto() {
                    return photo;
                }
            }
        }
    }
}
