/*
 * View contract for one category's activity list: the base callbacks typed to HuoDongItemBean,
 * plus one for a refreshed list.
 */
package com.veltarel.tianshuai.tianshuai.huodong.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongItemBean;

public interface HuoDongItemViewImpl extends BaseViewImpl<HuoDongItemBean> {
    void refreshHuodongList(HuoDongItemBean bean);
}
