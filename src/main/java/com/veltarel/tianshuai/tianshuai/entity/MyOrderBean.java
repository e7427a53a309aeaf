/*
 * Holds a user's activity orders of one stage, each row joining the order id oid, the activity id
 * aid, a cover, uname and aname, end time, location and the price fields.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * Reply of OrdersApp/order_show: a user's activity orders of one stage.
 */
public class MyOrderBean {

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
            private String oid;
            private String aid;
            /**
             * "0" to take part, "1" taken part, "2" missed.
             */
            private String buyAnarchy;
            private String cover;
            private String uname;
            private String aname;
            private String exitTime;
            private String location;
            /**
             * Unit price and ticket count.
             */
            private String much;
            private String ocount;

            public String getOid() {
                return oid;
            }

            public String getAid() {
                return aid;
            }

            /**
             * buyAnarchy is a string, so test it with "0".equals(...) and the like; null matches
             * none of the stages.
             */
            public String getBuyAnarchy() {
                return buyAnarchy;
            }

            public String getCover() {
                return cover;
            }

            public String getUname() {
                return uname;
            }

            public String getAname() {
                return aname;
            }

            /**
             * exitTime is a string; parse it before comparing times.
             */
            public String getExitTime() {
                return exitTime;
            }

            public String getLocation() {
                return location;
            }

            public String getMuch() {
                return much;
            }

            /**
             * much and ocount are strings; a total needs both parsed, e.g. "12.5" and "2" give
             * 25.0, and a non-numeric value makes the parse throw NumberFormatException.
             */
            public String getOcount() {
                return ocount;
            }
        }
    }
}
