/*
 * Operations the attention screen asks of its presenter: load followed users or fans for a uid,
 * and send a follow request for one listed item at a given position.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.entity.MyAttentionBean;

public interface MyAttentionPresenterImpl {
    void getMyAttentionResult(String uid);
    void getMyFansResult(String uid);
    void requestFollow(String uid, MyAttentionBean.DataBean.ConcernBean bean, int position, int type);
}
