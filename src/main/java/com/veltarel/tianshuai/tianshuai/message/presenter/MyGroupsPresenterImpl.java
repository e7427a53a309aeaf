/*
 * Declares the single my-groups load that MyGroupsPresenter implements.
 */
package com.veltarel.tianshuai.tianshuai.message.presenter;

public interface MyGroupsPresenterImpl {
    void getMyGroupsRequestResponse(String uid);
}
