/*
 * Adds a report-success callback to the base view contract, whose success callback carries
 * InterestBean listing data.
 */
package com.veltarel.tianshuai.tianshuai.interest.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestBean;

public interface InterestViewImpl extends BaseViewImpl<InterestBean> {
    void onReportSuccess(CodeBean result);
}
