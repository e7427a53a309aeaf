/*
 * Extends BaseViewImpl over UpdatePersonalInfoBean and adds UpdateAvatar, which receives that same
 * bean type.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.UpdatePersonalInfoBean;

public interface PersonalInfoViewImpl extends BaseViewImpl<UpdatePersonalInfoBean> {
    void UpdateAvatar(UpdatePersonalInfoBean updatePersonalInfoBean);
}
