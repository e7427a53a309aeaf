/*
 * Lists the three requests a view can make of the interest presenter: a paged list fetch, a praise
 * call and a video report.
 */
package com.veltarel.tianshuai.tianshuai.interest.presenter;

public interface InterestPresenterImpl {
    void getInterestInfo(String typeName, String pageSize, String lastId, String uid, int pageNum);
    void getPriseResult(String vid, String uid, String controller);
    void getVideoReport(String id, String tid, String content);

}
