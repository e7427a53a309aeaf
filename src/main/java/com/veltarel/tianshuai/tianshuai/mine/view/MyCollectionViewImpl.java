/*
 * Extends BaseViewImpl over MyCollectionBean and adds onDelResult, which receives a CommonBean
 * instead of the list type.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.MyCollectionBean;

public interface MyCollectionViewImpl extends BaseViewImpl<MyCollectionBean> {
    void onDelResult(CommonBean commonBean);
}
