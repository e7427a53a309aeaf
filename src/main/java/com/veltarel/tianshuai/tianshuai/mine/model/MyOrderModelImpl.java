package com.veltarel.tianshuai.tianshuai.mine.model;

public interface MyOrderModelImpl {
    /**
     * Fetches the orders of stuId filtered by coachType.
     */
    void getMyOrderInfoResult(String stuId, int coachType);
    /**
     * Cancels an order by oid.
     */
    void getCancelRequestResult(String oid);
    /**
     * Deletes an order by oid.
     */
    void getDelRequestResult(String oid);
}
