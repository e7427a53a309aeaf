/*
 * Requests for the discovery screen: load a user's discoveries, or delete one by did.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

public interface MyDiscoverPresenterImpl {
    void getMyDiscoveries(String uid);
    void getDelDiscoveryResult(String did);
}
