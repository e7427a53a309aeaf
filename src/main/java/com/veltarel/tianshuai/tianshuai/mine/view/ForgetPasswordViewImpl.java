/*
 * Specializes BaseViewImpl to CommonBean and adds getSafeCodeResult, a second method that also
 * receives a CommonBean.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;

public interface ForgetPasswordViewImpl extends BaseViewImpl<CommonBean> {
    void getSafeCodeResult(CommonBean commonBean);

}
