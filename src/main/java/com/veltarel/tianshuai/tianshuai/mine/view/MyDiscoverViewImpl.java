/*
 * Extends BaseViewImpl over MyDiscoveryBean and adds onDelSuccess, which takes a CodeBean instead
 * of the list type.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.MyDiscoveryBean;

public interface MyDiscoverViewImpl extends BaseViewImpl<MyDiscoveryBean> {
    void onDelSuccess(CodeBean codeBean);
}
