/*
 * Extends BaseViewImpl over PersonalDataCardBean and adds isFriend and getDelFriendResult, both of
 * which receive a CommonBean instead of the card type.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalDataCardBean;

public interface PersonalDataCardViewImpl extends BaseViewImpl<PersonalDataCardBean> {
    void isFriend(CommonBean commonBean);

    void getDelFriendResult(CommonBean commonBean);
}
