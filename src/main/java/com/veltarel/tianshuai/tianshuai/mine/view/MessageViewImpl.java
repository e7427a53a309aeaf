/*
 * Parameterizes BaseViewImpl with ListUserBean and adds no methods of its own.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.ListUserBean;

public interface MessageViewImpl extends BaseViewImpl<ListUserBean>{
}
