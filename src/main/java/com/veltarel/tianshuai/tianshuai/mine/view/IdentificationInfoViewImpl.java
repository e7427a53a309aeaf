/*
 * Parameterizes BaseViewImpl with IdentificationInfoBean and declares nothing beyond what that
 * base interface supplies.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.IdentificationInfoBean;

public interface IdentificationInfoViewImpl extends BaseViewImpl<IdentificationInfoBean>{
}
