/*
 * View callbacks typed on MyFriendListBean through BaseViewImpl. It adds one callback that
 * receives a CreateGroupBean and one that receives a CodeBean for invited members.
 */
package com.veltarel.tianshuai.tianshuai.message.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.CreateGroupBean;
import com.veltarel.tianshuai.tianshuai.entity.MyFriendListBean;

public interface CreateGroupViewImpl extends BaseViewImpl<MyFriendListBean> {
    void createGroupSuccess(CreateGroupBean createGroupBean);

    void invitedMembersSuccess(CodeBean codeBean);
}
