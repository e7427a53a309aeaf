/*
 * Requests for the order screen: load orders by uid and status, cancel one order, or delete one
 * order.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

public interface MyOrderPresenterImpl {
    void getMyOrderInfoResult(String uid,int status);
    void getCancelRequestResult(String oid);
    void getDelRequestResult(String oid);
}
