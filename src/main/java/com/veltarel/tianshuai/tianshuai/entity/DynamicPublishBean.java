/*
 * Wraps a single id inside data, read as getData().getId(); if data is missing, that chain throws.
 */
package com.veltarel.tianshuai.tianshuai.entity;

public class DynamicPublishBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
