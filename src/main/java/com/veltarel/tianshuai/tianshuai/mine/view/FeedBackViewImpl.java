/*
 * Specializes BaseViewImpl to FeedBackBean without declaring any method of its own.
 */
package com.veltarel.tianshuai.tianshuai.mine.view;

import com.veltarel.tianshuai.tianshuai.base.BaseViewImpl;
import com.veltarel.tianshuai.tianshuai.entity.FeedBackBean;

public interface FeedBackViewImpl extends BaseViewImpl<FeedBackBean> {
}
