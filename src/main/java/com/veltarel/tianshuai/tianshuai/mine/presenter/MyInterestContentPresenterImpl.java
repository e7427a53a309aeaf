/*
 * Requests for the interest-content screen: fetch a page of video content, or delete one item.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

public interface MyInterestContentPresenterImpl {
    void getMyVideoContent(String uid, String vid, int pageSize, int status);

    void getDeleteResult(String uid, String id);
}
