/*
 * Lists video categories under data.number, each with id, name and status. Each also has a
 * selected flag that exists only on the device, for the category picker.
 */
package com.veltarel.tianshuai.tianshuai.interest.entity;

import com.veltarel.tianshuai.tianshuai.entity.BaseBean;

import java.util.List;

/**
 * Video categories, GET VideoType/index.
 */
public class InterestCategoriesBean extends BaseBean {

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
            private String name;
            /**
             * "2" for a category that takes no uploads.
             */
            private String status;
            /**
             * Chosen in the category dialog; not sent by the server.
             */
            private transient boolean selected;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * Compare it with "2" as text using equals, not ==.
             */
            public String getStatus() {
                return status;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * transient keeps Gson from reading or writing it, so every freshly parsed category
             * starts false and a reload loses the choice.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
