/*
 * Contract for paging a user's videos and deleting one by uid and vid.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

public interface MyInterestContentModelImpl {
    void getMyVideoContent(String uid, String pageSize, int page, int status);
    void getDeleteResult(String uid, String vid);
}
