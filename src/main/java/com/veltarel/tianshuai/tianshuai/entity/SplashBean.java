/*
 * Holds the splash reply: one data object with the picture name to show, the link it opens and its
 * type name.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Splash ad, GET Startpic/index.
 */
public class SplashBean extends BaseBean {

    /**
     * Null when the reply has no data, so check it before reading picname.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String picname;
        private String link;
        private String typeName;

        public String getPicname() {
            return picname;
        }

        public String getLink() {
            return link;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
