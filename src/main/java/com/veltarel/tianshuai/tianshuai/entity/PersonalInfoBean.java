/*
 * Holds another user's profile page: userinfor with the profile, is_concern and is_friends for the
 * viewer, and the counts in from and keep. Setters on data and is_concern let the follow flag be
 * changed in place after a follow or unfollow instead of fetching the page again.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * Reply of Like/personal: the owner's profile plus the viewer's follow and friend state and the
 * follow and fans counts.
 */
public class PersonalInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * is_concern is "1" when the viewer follows the owner, is_friends "1" when they are friends.
         */
        private String is_concern;
        /**
         * Both flags are strings; test with "1".equals(...), so null or any other value counts as
         * not following or not friends.
         */
        private String is_friends;
        /**
         * The profile and both counts each come wrapped in a list; taking the value means get(0),
         * which throws on an empty list.
         */
        private List<UserinforBean> userinfor;
        private List<FromBean> from;
        private List<KeepBean> keep;

        public String getIs_concern() {
            return is_concern;
        }

        /**
         * For example, after a follow succeeds, setIs_concern("1") makes the page read as
         * following.
         */
        public void setIs_concern(String is_concern) {
            this.is_concern = is_concern;
        }

        public String getIs_friends() {
            return is_friends;
        }

        public List<UserinforBean> getUserinfor() {
            return userinfor;
        }

        public List<FromBean> getFrom() {
            return from;
        }

        public List<KeepBean> getKeep() {
            return keep;
        }

        public static class UserinforBean {
            private String uid;
            private String sex;
            private String photo;
            private String tel;
            private String status;
            private String name;
            private String email;
            private String unit;
            private String sign;
            private String pass;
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

            public String getSign() {
                return sign;
            }

            public String getPass() {
                return pass;
            }

            public String getAttestaction() {
                return attestaction;
            }
        }

        public static class FromBean {
            /**
             * The count is a string; Integer.parseInt("12") gives 12, and a missing value, null,
             * makes parseInt throw NumberFormatException.
             */
            private String from_count;

            public String getFrom_count() {
                return from_count;
            }
        }

        public static class KeepBean {
            private String keep_count;

            public String getKeep_count() {
                return keep_count;
            }
        }
    }
}
