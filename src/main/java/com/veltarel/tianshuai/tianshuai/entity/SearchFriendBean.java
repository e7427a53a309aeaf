/*
 * Holds the friend search reply as a list of users, each with uid, photo, name and email as
 * strings.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

public class SearchFriendBean {

    /**
     * Null when the reply has no data key, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String uid;
        private String photo;
        private String name;
        private String email;

        public String getUid() {
            return uid;
        }

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }
    }
}
