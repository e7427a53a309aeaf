/*
 * Contract for the list-screen calls in DiscoveryModel. Each result or error comes back through
 * the CallBack argument.
 */
package com.veltarel.tianshuai.tianshuai.freshnews.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;

public interface DiscoveryModelImpl {
    void getDiscoverys(String userid, int f_page, int f_num, int f_mostpraise, CallBack callBack);
    void getDiscoveryIsPraise(String u_id, String f_id, CallBack callBack);
    void praiseDiscovery(String userid, String f_id, CallBack callBack);
}
