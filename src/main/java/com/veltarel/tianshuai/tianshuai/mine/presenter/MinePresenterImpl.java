/*
 * Only these two requests are in the contract. setFollowed exists on the concrete class alone.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

public interface MinePresenterImpl {
    void getPersonalInfoResult(String uid);
    void isFollowed(String uid, String objid);
}
