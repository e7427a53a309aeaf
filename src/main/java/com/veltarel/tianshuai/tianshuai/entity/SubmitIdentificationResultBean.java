/*
 * Reaches the identification status through three levels of nesting: code, then
 * data.number.status.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Reply of the Attestation/add* uploads: code 200 with the new identification status.
 */
public class SubmitIdentificationResultBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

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
             * An int, so a reply without status also reads as 0 and can't be told apart from a
             * real 0.
             */
            private int status;

            public int getStatus() {
                return status;
            }
        }
    }
}
