/*
 * Holds friend request messages read as data.number; each row pairs the two user ids with the
 * request's state and direction, plus a photo, name, content and sex.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

public class NewFriendMessageBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<NumberBean> number;

        public List<NumberBean> getNumber() {
            return number;
        }

        /**
         * friendstype "0" 为收到的请求；status "0" 待验证，"1" 已同意，"2" 已拒绝，"3" 已过期；sex "1" 男，"2" 女。
         */
        public static class NumberBean {

            private String id;
            /**
             * The field is named formUid, not fromUid as in the follow beans, so code shared
             * across them must call getFormUid here.
             */
            private String formUid;
            private String toUid;
            private String status;
            private String friendstype;
            private String photo;
            private String name;
            private String content;
            private String sex;

            public String getId() {
                return id;
            }

            public String getFormUid() {
                return formUid;
            }

            public String getToUid() {
                return toUid;
            }

            /**
             * status, friendstype and sex are all strings; compare with "0".equals(...) and
             * similar so a missing value, which reads as null, simply matches nothing.
             */
            public String getStatus() {
                return status;
            }

            public String getFriendstype() {
                return friendstype;
            }

            public String getPhoto() {
                return photo;
            }

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public String getSex() {
                return sex;
            }
        }
    }
}
