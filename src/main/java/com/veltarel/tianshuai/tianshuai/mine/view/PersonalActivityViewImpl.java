/*
 * Parameterizes BaseViewImpl with PersonalActivityBean and declares no methods of its own.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.PersonalActivityBean;

public interface PersonalActivityViewImpl extends BaseViewImpl<PersonalActivityBean>{
}
