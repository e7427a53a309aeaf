/*
 * Fixes BaseViewImpl's type argument to OkHttp's ResponseBody and declares no further methods.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;

import okhttp3.ResponseBody;

public interface CompanyIdentificationViewImpl extends BaseViewImpl<ResponseBody> {
}
