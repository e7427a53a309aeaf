/*
 * Extends BaseViewImpl over MyAttentionBean and adds an onFollowSuccess/onFollowError pair for a
 * follow request.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.entity.MyAttentionBean;

public interface MyAttentionViewImpl extends BaseViewImpl<MyAttentionBean> {
    /**
     * Passes the position and the nested ConcernBean entry along with the result, which ties the
     * result to one element of the list.
     */
    void onFollowSuccess(FollowResultBean followResultBean, int position, MyAttentionBean.DataBean.ConcernBean concernListBean);

    void onFollowError(Throwable throwable);
}
