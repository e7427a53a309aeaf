/*
 * Declares the page load and the three delete requests; each delete takes the caller's list
 * position so its result can be matched to a row.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

public interface PersonalPublishPresenterImpl {
    void getPersonalPublishData(String id, int pageNum, int page, int feature);

    void getDeleteMyInterestResult(String id, String uid, int position);

    void getDeleteMyDiscoveryResult(String id, int position);

    void getDeleteMyActivityResult(String did, int position);
}
