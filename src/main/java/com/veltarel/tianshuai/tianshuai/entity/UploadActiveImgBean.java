/*
 * Returns where the server stored an uploaded activity cover, reached as data.cover.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Activity cover upload, POST ActiveApp/add_active.
 */
public class UploadActiveImgBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String cover;

        public String getCover() {
            return cover;
        }
    }
}
