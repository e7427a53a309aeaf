/*
 * Holds a reply with data.index split into a user list and a group list, each row carrying an id,
 * a photo and a name. No field has a setter, so rows only come from the reply, and a list missing
 * from it reads as null.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

public class ListUserBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private IndexBean index;

        public IndexBean getIndex() {
            return index;
        }

        public static class IndexBean {

            private List<UserBean> user;
            private List<GroupBean> group;

            public List<UserBean> getUser() {
                return user;
            }

            public List<GroupBean> getGroup() {
                return group;
            }

            public static class UserBean {

                /**
                 * A user row and a group row use different field names, so code showing both must
                 * read getUid for one and getGroupid for the other, and the same for photo and
                 * name.
                 */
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

            public static class GroupBean {

                private String groupid;
                private String groupphoto;
                private String groupname;

                public String getGroupid() {
                    return groupid;
                }

                public String getGroupphoto() {
                    return groupphoto;
                }

                public String getGroupname() {
                    return groupname;
                }
            }
        }
    }
}
