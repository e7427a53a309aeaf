/*
 * Contract for paging a user's posts, liking a post, and deleting normal or relayed posts.
 */
package com.veltarel.tianshuai.tianshuai.model;

public interface PersonalDynamicModelImpl {

    void getPersonalDynamicResult(String uid, String id, int lastItemNum, int pageSize);

    void setLikeState(String uid, String aid,String to_uid);

    void deleteRelay(String uid, String idOne, int position);

    void deleteDynamic(String uid, String idOne, int position);
}
