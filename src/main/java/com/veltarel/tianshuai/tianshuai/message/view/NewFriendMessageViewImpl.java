/*
 * View callbacks typed on NewFriendMessageBean through BaseViewImpl. It adds agree and refuse
 * callbacks that each receive a CommonBean and an extra string.
 */
package com.veltarel.tianshuai.tianshuai.message.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.NewFriendMessageBean;

public interface NewFriendMessageViewImpl extends BaseViewImpl<NewFriendMessageBean> {
    void getAgree(CommonBean commonBean, String other);

    void getRefuse(CommonBean commonBean, String other );
}
