/*
 * Declares the asynchronous request for a user's group list.
 */
package com.veltarel.tianshuai.tianshuai.message.model;

public interface MyGroupsModelImpl {

    void getMyGroupsRequestResponse(String uid);
}
