/*
 * Parameterizes BaseViewImpl with PersonalActionBean and declares no methods of its own.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.PersonalActionBean;

public interface PersonalActionViewImpl extends BaseViewImpl<PersonalActionBean> {
}
