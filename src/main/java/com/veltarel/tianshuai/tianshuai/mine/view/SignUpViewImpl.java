/*
 * Extends BaseViewImpl over CodeBean, but both added methods take a CommonBean, so their results
 * arrive apart from the base type argument.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;

public interface SignUpViewImpl extends BaseViewImpl<CodeBean>{

    /**
     * 报名结果回调
     * @param commonBean
     */
    void getSignUpCode(CommonBean commonBean);

    /**
     * 该用户是否已经报名
     * @param commonBean
     */
    void isAlreadySignUp(CommonBean commonBean);
}
