/*
 * Extends BaseViewImpl over MyOrderBean and adds a no-argument getRequestResultEmpty plus two
 * methods that each receive a CommonBean.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.MyOrderBean;

public interface MyOrderViewImpl extends BaseViewImpl<MyOrderBean> {
    void getRequestResultEmpty();

    void getCancelResult(CommonBean commonBean);

    void getDelResult(CommonBean commonBean);
}
