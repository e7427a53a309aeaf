package com.veltarel.tianshuai.tianshuai.mine.model;

public interface MyOrderModelImpl {
    /**
     * Fetches the orders of stuId filtered by orderType.
     */
    void getMyOrderInfoResult(String stuId, int orderType);
    /**
     * Cancels an order by oid.
     */
    void getCancelRequestResult(String oid);
    /**
     * Deletes an order by oid.
     */
    void getDelRequestResult(String oid);
}
