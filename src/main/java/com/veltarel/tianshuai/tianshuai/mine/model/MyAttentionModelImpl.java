/*
 * Contract for two list loads and a per-entry follow request whose target uid depends on pageType.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.MyAttentionBean;

public interface MyAttentionModelImpl{
    void getMyAttentionResult(String id);
    void getMyFansResult(String id);
    void requestFollow(String uid, MyAttentionBean.DataBean.ConcernBean bean, int position, int pageType);
}
