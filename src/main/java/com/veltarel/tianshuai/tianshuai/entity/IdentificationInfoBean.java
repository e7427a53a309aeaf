/*
 * Holds one submitted identification, read as data.number; unlike the list replies, number here is
 * a single object, so a missing submission shows as a null number rather than an empty list.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Reply of Attestation/showAttestation: the submitted identification of one type. The card and
 * certificate fields hold picture file names.
 */
public class IdentificationInfoBean {

    /**
     * The class has no base type and no code field, so success can only be judged by data and
     * number being present.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private NumberBean number;

        public NumberBean getNumber() {
            return number;
        }

        /**
         * Fields have only getters, so nothing here changes them; each value is exactly what the
         * reply carried.
         */
        public static class NumberBean {
            private String name;
            private String tel;
            private String title;
            private String cardJust;
            private String cardBack;
            private String corporation;
            private String company;
            private String personal;

            public String getName() {
                return name;
            }

            public String getTel() {
                return tel;
            }

            public String getTitle() {
                return title;
            }

            public String getCardJust() {
                return cardJust;
            }

            public String getCardBack() {
                return cardBack;
            }

            public String getCorporation() {
                return corporation;
            }

            public String getCompany() {
                return company;
            }

            public String getPersonal() {
                return personal;
            }
        }
    }
}
