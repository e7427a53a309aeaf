/*
 * Holds the user's groups, nested as data.number.add, each a groupid, photo and name.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

public class MyGroupsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private NumberBean number;

        public NumberBean getNumber() {
            return number;
        }

        public static class NumberBean {

            /**
             * Three levels sit above this list, and any of data, number or add reads as null when
             * absent, so each step needs a check.
             */
            private List<AddBean> add;

            public List<AddBean> getAdd() {
                return add;
            }

            public static class AddBean {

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
