/*
 * Holds the binding check reply: code decides the path, and only a 200 reply carries a profile in
 * data.number.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * Reply of Login/isBinding: code 200 with the bound user's profile, 400 when no phone number is
 * bound to the QQ or WeChat account yet.
 */
public class IsBindingBean {

    /**
     * code is an int, so a reply without it reads as 0, which matches neither 200 nor 400.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The profile comes as a list, so reading it means taking the first element; on a 400
         * reply the list may be absent, and an unset reference field reads as null, so check code
         * before touching it.
         */
        private List<NumberBean> number;

        public List<NumberBean> getNumber() {
            return number;
        }

        public static class NumberBean {
            private String uid;
            private String sex;
            private String photo;
            private String tel;
            private String status;
            private String name;
            private String email;
            private String unit;
            private String attestaction;

            public String getUid() {
                return uid;
            }

            public String getSex() {
                return sex;
            }

            public String getPhoto() {
                return photo;
            }

            public String getTel() {
                return tel;
            }

            public String getStatus() {
                return status;
            }

            public String getName() {
                return name;
            }

            public String getEmail() {
                return email;
            }

            public String getUnit() {
                return unit;
            }

            public String getAttestaction() {
                return attestaction;
            }
        }
    }
}
