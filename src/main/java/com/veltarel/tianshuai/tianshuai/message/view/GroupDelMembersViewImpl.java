/*
 * A view callback contract typed on CodeBean through BaseViewImpl, declaring no methods of its
 * own.
 */
package com.veltarel.tianshuai.tianshuai.message.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;

public interface GroupDelMembersViewImpl extends BaseViewImpl<CodeBean> {
}
