/*
 * View callbacks for the post list, implemented by DiscoveryActivity: there showDiscovery appends
 * a page, refreshDiscovery replaces the list, and showError handles codes 0 and 2.
 */
package com.veltarel.tianshuai.tianshuai.freshnews.view;

import com.veltarel.tianshuai.tianshuai.entity.DiscoveryIsPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.FreshNewsListBean;

public interface DiscoveryViewImpl {
    void showProgress();
    void hideProgress();
    void showDiscovery(FreshNewsListBean.DataBean freshNewsListBean);
    void refreshDiscovery(FreshNewsListBean.DataBean freshNewsListBean);
    void showIsPraised(DiscoveryIsPraiseBean isPraiseBean);
    void showError(int err_code);
}
