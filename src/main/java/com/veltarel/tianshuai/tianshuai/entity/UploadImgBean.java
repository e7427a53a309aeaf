/*
 * Returns the names the server stored for uploaded images, all in one string at data.freshcover.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Image upload, POST FreshApp/img_upload.
 */
public class UploadImgBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stored file names, comma separated.
         */
        private String freshcover;

        /**
         * Split on commas to get one name per image.
         */
        public String getFreshcover() {
            return freshcover;
        }
    }
}
