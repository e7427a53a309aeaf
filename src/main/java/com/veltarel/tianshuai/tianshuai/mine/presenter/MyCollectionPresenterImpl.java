/*
 * Requests for the collection screen: load a user's collection, or delete one entry by id.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

public interface MyCollectionPresenterImpl {
    void getCollectionResult(String uid);
    void getDelResult(String id,String uid);
}
