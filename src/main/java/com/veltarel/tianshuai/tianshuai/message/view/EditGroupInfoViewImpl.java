/*
 * A view callback contract typed on CommonBean through BaseViewImpl, declaring no methods of its
 * own.
 */
package com.veltarel.tianshuai.tianshuai.message.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;

public interface EditGroupInfoViewImpl extends BaseViewImpl<CommonBean> {
}
