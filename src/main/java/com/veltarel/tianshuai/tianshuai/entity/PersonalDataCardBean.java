/*
 * Holds a profile card: userinfor carries the profile and pic the picture names, both read from
 * data.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * Reply of UserApp/personal: a user's profile and the pictures of their recent dynamics.
 */
public class PersonalDataCardBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The profile is wrapped in a list, so reading it means taking an element; check for null
         * and empty before get(0).
         */
        private List<UserInfoBean> userinfor;
        private List<PicBean> pic;

        public List<UserInfoBean> getUserinfor() {
            return userinfor;
        }

        public List<PicBean> getPic() {
            return pic;
        }

        public static class UserInfoBean {
            /**
             * This row uses id where the other profile beans use uid.
             */
            private String id;
            private String photo;
            private String name;
            private String unit;
            private String sign;
            private String email;
            private String tel;

            public String getId() {
                return id;
            }

            public String getPhoto() {
                return photo;
            }

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public String getSign() {
                return sign;
            }

            public String getEmail() {
                return email;
            }

            public String getTel() {
                return tel;
            }
        }

        public static class PicBean {
            /**
             * picname is a bare file name; each PicBean carries nothing else.
             */
            private String picname;

            public String getPicname() {
                return picname;
            }
        }
    }
}
