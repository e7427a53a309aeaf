package com.veltarel.tianshuai.tianshuai.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.MyFriendListBean;

/**
 *  我的好友
 */
public interface MyFriendListViewImpl extends BaseViewImpl<MyFriendListBean> {
}
