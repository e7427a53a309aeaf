package com.veltarel.tianshuai.tianshuai.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalDynamicBean;

/**
 * 个人动态
 */
public interface PersonalDynamicViewImpl extends BaseViewImpl<PersonalDynamicBean> {
    /**
     * 删除自己的正常动态
     */
    void getDelNormal(CommonBean bean);

    /**
     * 删除自己的转发动态
     */
    void getDelRelay(CommonBean bean);
}
