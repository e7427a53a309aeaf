/*
 * View contract for the activity category screen: the base callbacks typed to HuoDongTypeBean,
 * plus one that receives version information.
 */
package com.veltarel.tianshuai.tianshuai.huodong.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongTypeBean;
import com.veltarel.tianshuai.tianshuai.entity.VersionInfoBean;

public interface HuoDongViewImpl extends BaseViewImpl<HuoDongTypeBean> {
    void getVersionInfo(VersionInfoBean versionInfoBean);
}
