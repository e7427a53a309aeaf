package com.veltarel.tianshuai.tianshuai.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.UploadImgBean;

/**
 * 发现页面发布界面
 */
public interface DiscoveryPublishViewImpl extends BaseViewImpl<UploadImgBean> {

    /**
     * 发布成功
     */
    void publishSuccess(CodeBean bean);
}
