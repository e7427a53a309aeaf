/*
 * Extends BaseViewImpl over PersonalInfoBean and adds three success/error pairs: one for a
 * FollowResultBean, one for a CommonBean that also carries a position, and one for a
 * PersonalDynamicBean.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalDynamicBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalInfoBean;

public interface NewPersonalIndexViewImpl extends BaseViewImpl<PersonalInfoBean> {
    void onFollowSuccess(FollowResultBean followResultBean);
    void onFollowError(Throwable throwable);
    void onDelDynamicError(Throwable throwable);
    /**
     * The position comes back with the result so that the result can be matched to one item of the
     * implementer's list.
     */
    void onDelDynamicSuccess(CommonBean commonBean, int position);
    void getDynamicsSuccess(PersonalDynamicBean personalDynamicBean);
    void getDynamicsError(Throwable throwable);

}
