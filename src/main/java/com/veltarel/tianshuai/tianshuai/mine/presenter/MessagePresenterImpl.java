/*
 * The one request, which takes two user identifiers.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

public interface MessagePresenterImpl {
    void getUsersInfo(String user, String user1);
}
