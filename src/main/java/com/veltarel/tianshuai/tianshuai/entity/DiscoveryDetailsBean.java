/*
 * Read-only holder for one item's detail. It carries author fields (photo, name, unit, uId), the
 * title, cover and article, a creation time, and view and praise values.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Fresh news detail, POST FreshApp/freshapp_details.
 */
public class DiscoveryDetailsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String photo;
        private String name;
        private String unit;
        private String title;
        private String create_time;
        /**
         * view and praise are Strings. Any numeric use needs Integer.parseInt with a guard, since
         * null or non-digit text makes it throw.
         */
        private String view;
        private String praise;
        private String uId;
        /**
         * HTML with escaped tags.
         */
        private String article;
        private String cover;

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getView() {
            return view;
        }

        public String getPraise() {
            return praise;
        }

        public String getUId() {
            return uId;
        }

        /**
         * The text is returned exactly as stored. Nothing here unescapes it, so any conversion
         * before rendering is up to the caller.
         */
        public String getArticle() {
            return article;
        }

        public String getCover() {
            return cover;
        }
    }
}
