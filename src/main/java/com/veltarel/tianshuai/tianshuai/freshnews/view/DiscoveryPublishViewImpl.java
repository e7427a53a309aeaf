/*
 * View callbacks for publishing a post: base results typed as CodeBean, the raw upload response
 * body, and failures with their error type.
 */
package com.veltarel.tianshuai.tianshuai.freshnews.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;

import okhttp3.ResponseBody;

public interface DiscoveryPublishViewImpl extends BaseViewImpl<CodeBean>{
    void getUploadResult(ResponseBody responseBody);
    void onRequestFailed(Throwable e,int errorType);
}
