/*
 * Contract for loading a collection and deleting from it.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

public interface MyCollectionModelImpl{
    void getCollectionResult(String id);
    void getDelResult(String uid, String id);
}
