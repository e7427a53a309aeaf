package com.veltarel.tianshuai.tianshuai.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.VersionInfoBean;

/**
 * 主页面
 */

public interface MainViewImpl extends BaseViewImpl<VersionInfoBean> {

    /**
     * 检查登录状态
     *
     * @param bean
     */
    void getLoginState(CodeBean bean);

}
