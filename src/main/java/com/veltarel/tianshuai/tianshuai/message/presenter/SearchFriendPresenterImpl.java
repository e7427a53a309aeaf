/*
 * Declares the one call a view uses to start a friend search.
 */
package com.veltarel.tianshuai.tianshuai.message.presenter;

public interface SearchFriendPresenterImpl {
    public void getSearchFriendResult (String uid,String keyWords);
}
