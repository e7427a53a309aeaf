/*
 * Contract for the personal feed screen: load a page of posts, set a like, and delete a repost or
 * an original post at a list position.
 */
package com.veltarel.tianshuai.tianshuai.presenter;

public interface PersonalDynamicPresenterImpl {
    void getPersonalDynamicResult(String uid, String id, int lastItemId, int size);

    void setLikeState(String uid, String aid, String to_uid);

    void deleteRelay(String uid, String aid, int position);

    void deleteDynamic(String uid, String aid, int position);
}
