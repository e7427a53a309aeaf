/*
 * Read-only list holder. Its NumberBean adds nothing and takes every field and getter from
 * DynamicAllMessageBean's NumberBean.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

public class DynamicCommentNoticeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The list may be null; check it before iterating.
         */
        private List<NumberBean> number;

        public List<NumberBean> getNumber() {
            return number;
        }

        public static class NumberBean extends DynamicAllMessageBean.DataBean.NumberBean {
        }
    }
}
