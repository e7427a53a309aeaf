/*
 * Parameterizes BaseViewImpl with LoginBean, so implementers need only what the base interface
 * declares.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.LoginBean;

public interface LoginViewImpl extends BaseViewImpl<LoginBean>{
}
