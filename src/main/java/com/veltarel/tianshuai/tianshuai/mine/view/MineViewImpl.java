/*
 * Extends BaseViewImpl over PersonalInfoBean with two extra methods: one takes a plain boolean
 * flag and the other takes a FollowResultBean.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalInfoBean;

public interface MineViewImpl extends BaseViewImpl<PersonalInfoBean> {

    void isFollowed(boolean b);

    void getFollowResult(FollowResultBean followResultBean);
}
