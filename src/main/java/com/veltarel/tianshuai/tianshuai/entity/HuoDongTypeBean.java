package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * Activity types, GET ActiveApp/type/id/{id}.
 */
public class HuoDongTypeBean extends BaseBean {

    /**
     * Types are read as data.number, each an id and a display name.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An absent list reads as null, not as an empty list, so loops over getNumber need a null
         * check first.
         */
        private List<NumberBean> number;

        public List<NumberBean> getNumber() {
            return number;
        }

        public static class NumberBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
