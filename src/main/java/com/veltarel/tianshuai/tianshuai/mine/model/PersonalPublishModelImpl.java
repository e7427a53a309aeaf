/*
 * Contract for paged loading of a user's published items and for deleting interest, discovery or
 * activity items.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

public interface PersonalPublishModelImpl {

    void getPersonalPublishData(String uid, int pageSize, int page, int type);
    void getDeleteMyInterestResult(String uid, String vid, int position);
    void getDeleteMyDiscoveryResult(String id, int position);
    void getDeleteMyActivityResult(String id, int position);
}
