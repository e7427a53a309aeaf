/*
 * Operations of the personal home page: load dynamics by page, fetch profile info, delete a relay
 * or a dynamic at a list position, set a like, and follow a user.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

public interface NewPersonalIndexPresenterImpl {
    void getPersonalDynamicResult(String uid, String lId, int num, int pageSize);

    void getUserInfo(String uid, String aUid);

    void deleteRelay(String uid, String ridAid, int position);

    void deleteDynamic(String uid, String aid, int position);

    void setLikeState(String uid, String aid, String toId, String rid);

    void setFollowed(String uid, String toUid);
}
