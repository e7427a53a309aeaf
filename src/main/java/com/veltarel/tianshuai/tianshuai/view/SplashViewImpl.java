package com.veltarel.tianshuai.tianshuai.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.SplashBean;

/**
 * 功能描述: 启动界面   视图接口
 */
public interface SplashViewImpl extends BaseViewImpl<SplashBean> {
}
