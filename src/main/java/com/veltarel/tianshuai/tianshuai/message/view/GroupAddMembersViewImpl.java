/*
 * View callbacks typed on CodeBean through BaseViewImpl, plus one extra callback that delivers a
 * MyFriendListBean of contacts.
 */
package com.veltarel.tianshuai.tianshuai.message.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.MyFriendListBean;

public interface GroupAddMembersViewImpl extends BaseViewImpl<CodeBean> {

    void getAllConstantsSuccess(MyFriendListBean myFriendListBean);
}
