/*
 * Three callbacks for publishing an activity: one for the category list, one for the raw response
 * body of an upload and one for the code result of publishing.
 */
package com.veltarel.tianshuai.tianshuai.huodong.view;

import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongTypeBean;

import okhttp3.ResponseBody;

public interface IHuoDongPublishView {
    void getHuoDongType(HuoDongTypeBean bean);
    void getUploadResult(ResponseBody responseBody);
    void publishActive(CodeBean codeBean);
}
