/*
 * Callbacks a paged list view implements for loading, full loads, refreshes and errors tied to a
 * page number.
 */
package com.veltarel.tianshuai.tianshuai.huodong.view;

import com.veltarel.tianshuai.tianshuai.entity.HuoDongItemBean;

public interface HuoDongAllViewImpl {
    void showProgress();
    void hideProgress();
    void showError(int page);
    void showAllHuoDong(HuoDongItemBean huoDongItemBean);
    void refreshHuoDong(HuoDongItemBean huoDongItemBean);
}
