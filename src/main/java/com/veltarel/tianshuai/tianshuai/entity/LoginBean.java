/*
 * Holds the password login reply; code picks the branch and data carries the profile on 200.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Reply of Sms/insert: code 200 with the user's profile, 401 unknown user, 402 wrong password.
 */
public class LoginBean {

    /**
     * Read code first: on 401 or 402 the profile fields are not to be used, and an absent code
     * reads as 0.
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
         * Unlike IsBindingBean, the profile here is a single object, not a list.
         */
        private String uid;
        private String sex;
        private String photo;
        private String tel;
        private String status;
        private String name;
        private String email;
        private String unit;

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
    }
}
