/*
 * Holds a ticket reply: a status code plus data with two lists, orders for the ticket details and
 * cord for picture names. Nothing in the type ties an OrdersBean to a CordBean, so pairing them is
 * left to the caller, who should check each list for null and size first.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import java.util.List;

/**
 * Reply of OrdersApp/shoCordOrders: an order's ticket details and its QR code picture.
 */
public class ETicketBean {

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
         * This is null when unset; check it before reading an order.
         */
        private List<OrdersBean> orders;
        private List<CordBean> cord;

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public List<CordBean> getCord() {
            return cord;
        }

        public static class OrdersBean {
            private String strech;
            private String sponsor;
            private String location;
            /**
             * Start, in epoch seconds.
             */
            private String actionTime;
            private String much;
            private String orderNumber;

            public String getStrech() {
                return strech;
            }

            public String getSponsor() {
                return sponsor;
            }

            public String getLocation() {
                return location;
            }

            /**
             * Returns the raw string. For millisecond APIs, parse it to a long and multiply by
             * 1000, e.g. "1500000000" becomes 1500000000000.
             */
            public String getActionTime() {
                return actionTime;
            }

            public String getMuch() {
                return much;
            }

            public String getOrderNumber() {
                return orderNumber;
            }
        }

        /**
         * Carries only a picture name string; nothing here builds a full address from it.
         */
        public static class CordBean {
            private String picname;

            public String getPicname() {
                return picname;
            }
        }
    }
}
