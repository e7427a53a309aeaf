/*
 * Requests a feed presenter offers: loading a page of posts and checking or setting praise on one
 * post.
 */
package com.veltarel.tianshuai.tianshuai.freshnews.presenter;

public interface DiscoveryPresenterImpl {

    void getDiscovery(String userid,int page, int num, int picnum, int type);

    void getDiscoveryIsPraise(String u_id, String f_id);

    void praiseDiscovery(String u_id, String f_id);
}
