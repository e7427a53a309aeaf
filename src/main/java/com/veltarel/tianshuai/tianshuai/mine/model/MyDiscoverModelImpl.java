/*
 * Contract for loading a user's discoveries and deleting one by id.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

/**
 * 我的发现Model接口
 */

public interface MyDiscoverModelImpl {
    void getMyDiscoveries(String uid);
    void getDelDiscoveryResult(String id);
}
