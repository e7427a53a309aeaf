/*
 * Holds the user's published fresh news rows, each an id, title, creation time and cover string.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * Reply of FreshApp/freshMy: the fresh news a user has published.
 */
public class MyDiscoveryBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<NumberBean> number;

        public List<NumberBean> getNumber() {
            return number;
        }

        public static class NumberBean {
            private String id;
            private String title;
            /**
             * Epoch seconds.
             */
            private String createTime;
            /**
             * Cover file names, comma separated.
             */
            private String cover;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            /**
             * A string of seconds; Long.parseLong(...) * 1000 gives milliseconds.
             */
            public String getCreateTime() {
                return createTime;
            }

            /**
             * Split on ","; "a.jpg,b.jpg" gives two names, and an empty string still gives one
             * empty element, so check the name before loading a cover.
             */
            public String getCover() {
                return cover;
            }
        }
    }
}
