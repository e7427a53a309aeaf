/*
 * Holds one page of fresh news: data carries a fresh list of items and a pic list whose element
 * type declares no fields. Each FreshBean holds display strings plus a like state. Only praise and
 * is_thing have setters, so those two values are the only ones that can change on an item already
 * in a list.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * Fresh news page, POST FreshApp/freshapp_list.
 */
public class FreshNewsListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This is null unless the reply fills it; check before iterating.
         */
        private List<FreshBean> fresh;
        /**
         * PicBean has no fields, so its elements carry nothing readable and only the list's size
         * can be used.
         */
        private List<PicBean> pic;

        public List<FreshBean> getFresh() {
            return fresh;
        }

        public List<PicBean> getPic() {
            return pic;
        }

        public static class FreshBean {

            private String id;
            private String title;
            private String name;
            private String cover;
            private String photo;
            /**
             * A count kept as a string; to change it, parse it, add or subtract one and write it
             * back with setPraise, e.g. "7" becomes "8".
             */
            private String praise;
            private String view;
            /**
             * 1 when the user has liked it.
             */
            private int is_thing;
            /**
             * Spelled userid, unlike uid in other beans; use getUserid for this type.
             */
            private String userid;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getPhoto() {
                return photo;
            }

            public String getPraise() {
                return praise;
            }

            public void setPraise(String praise) {
                this.praise = praise;
            }

            public String getView() {
                return view;
            }

            public int getIs_thing() {
                return is_thing;
            }

            /**
             * Nothing ties this to praise; setting one does not update the other.
             */
            public void setIs_thing(int is_thing) {
                this.is_thing = is_thing;
            }

            public String getUserid() {
                return userid;
            }
        }

        public static class PicBean {
        }
    }
}
