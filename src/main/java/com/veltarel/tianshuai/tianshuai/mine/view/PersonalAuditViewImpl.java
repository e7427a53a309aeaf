/*
 * Parameterizes BaseViewImpl with PersonalAuditBean and declares no methods of its own.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.PersonalAuditBean;

public interface PersonalAuditViewImpl extends BaseViewImpl<PersonalAuditBean> {
}
