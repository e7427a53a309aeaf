/*
 * Holds a group's details reply: a code and, under data.number, the member list and one GroupBean.
 * Reaching the group takes getData().getNumber().getGroup(), and any link is null if that level
 * was not filled. Only UserBean is Serializable, so members can go through Java serialization but
 * the group object cannot.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.io.Serializable;
import java.util.List;

public class GroupDetailsBean {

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
         * Here number is a single object, unlike the list of the same name in
         * DynamicPraiseNoticeBean.
         */
        private NumberBean number;

        public NumberBean getNumber() {
            return number;
        }

        public static class NumberBean {

            /**
             * This list stays null when unfilled; check before reading members.
             */
            private List<UserBean> user;
            private GroupBean group;

            public List<UserBean> getUser() {
                return user;
            }

            public GroupBean getGroup() {
                return group;
            }

            public static class UserBean implements Serializable {

                private String uid;
                private String photo;
                private String name;

                public String getUid() {
                    return uid;
                }

                public String getPhoto() {
                    return photo;
                }

                public String getName() {
                    return name;
                }
            }

            /**
             * id 为服务器的群 id，groupid 为环信的群 id；status："0" 成员可直接邀请，"1" 需群主验证，"2" 仅群主可邀请。
             */
            public static class GroupBean {

                private String id;
                /**
                 * Use id for server calls and groupid for the chat service; swapping them
                 * addresses the wrong group.
                 */
                private String groupid;
                private String groupname;
                private String groupnotice;
                private String groupdesc;
                /**
                 * This is a string; parse it before doing arithmetic, e.g. "12" to 12.
                 */
                private String groupnum;
                /**
                 * Compare with "0", "1" or "2" using equals; == on strings tests identity and can
                 * fail to match.
                 */
                private String status;
                private String groupphoto;

                public String getId() {
                    return id;
                }

                public String getGroupid() {
                    return groupid;
                }

                public String getGroupname() {
                    return groupname;
                }

                public String getGroupnotice() {
                    return groupnotice;
                }

                public String getGroupdesc() {
                    return groupdesc;
                }

                public String getGroupnum() {
                    return groupnum;
                }

                public String getStatus() {
                    return status;
                }

                public String getGroupphoto() {
                    return groupphoto;
                }
            }
        }
    }
}
