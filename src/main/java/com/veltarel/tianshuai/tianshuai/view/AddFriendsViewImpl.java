package com.veltarel.tianshuai.tianshuai.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.AddFriendsBean;

/**
 * 添加好友视图接口
 */
public interface AddFriendsViewImpl extends BaseViewImpl<AddFriendsBean> {
}
