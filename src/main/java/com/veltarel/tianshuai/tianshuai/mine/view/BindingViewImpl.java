/*
 * Extends BaseViewImpl over a raw OkHttp ResponseBody and adds two methods that each receive a
 * CommonBean.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;

import okhttp3.ResponseBody;

public interface BindingViewImpl extends BaseViewImpl<ResponseBody>{
    void isAlreadySignUp(CommonBean commonBean);
    void getSafeCodeResult(CommonBean commonBean);

}
