/*
 * Extends the base view contract, whose success callback is typed to category data, with separate
 * success and failure callbacks for a video submission.
 */
package com.veltarel.tianshuai.tianshuai.interest.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestCategoriesBean;

public interface InterestPublishViewImpl extends BaseViewImpl<InterestCategoriesBean> {
    void submitVideoSuccess(CodeBean result);
    void submitVideoError(Throwable e);
}
