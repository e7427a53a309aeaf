/*
 * A view callback contract typed on MyGroupsBean through BaseViewImpl, declaring no methods of its
 * own.
 */
package com.veltarel.tianshuai.tianshuai.message.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.MyGroupsBean;

public interface MyGroupsViewImpl extends BaseViewImpl<MyGroupsBean> {
}
