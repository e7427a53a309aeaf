/*
 * Declares the one friend-search call that SearchFriendModel implements.
 */
package com.veltarel.tianshuai.tianshuai.message.model;

public interface SearchFriendModelImpl {
    void getSearchFriendResult(String uid, String keyWords);
}
