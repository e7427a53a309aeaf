/*
 * Adds to the base view, whose generic success callback carries the detail bean, paired success
 * and error callbacks for loading more replies, adding a reply, following and deleting a reply.
 */
package com.veltarel.tianshuai.tianshuai.interest.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestVideoDetailBean;

public interface InterestVideoDetailViewImpl extends BaseViewImpl<InterestVideoDetailBean> {

    void getMoreReplySuccess(InterestVideoDetailBean result);
    void getMoreReplyError(Throwable e);

    void getAddReplySuccess(CodeBean result);
    void getAddReplyError(Throwable e);

    void onFollowedSuccess(FollowResultBean result);
    void onFollowedError(Throwable e);

    /**
     * num comes back together with the delete result.
     */
    void onDelReplySuccess(CodeBean result, int num);
    void onDelReplyError(Throwable e);


}
