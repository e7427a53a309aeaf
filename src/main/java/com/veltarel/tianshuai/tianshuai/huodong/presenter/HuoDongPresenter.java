/*
 * Requests tab titles and version information through a model that reports back via this
 * presenter's OnRequestListener callbacks. Only the tab title request shows the view's progress
 * indicator, and it is hidden before onRequestSuccess or onRequestFailed runs.
 */
package com.veltarel.tianshuai.tianshuai.huodong.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongTypeBean;
import com.veltarel.tianshuai.tianshuai.entity.VersionInfoBean;
import com.veltarel.tianshuai.tianshuai.huodong.model.HuoDongModel;
import com.veltarel.tianshuai.tianshuai.huodong.model.HuoDongModelImpl;
import com.veltarel.tianshuai.tianshuai.huodong.view.HuoDongViewImpl;

public class HuoDongPresenter extends BasePresenter implements HuoDongPresenterImpl, HuoDongModel.OnRequestListener {

    public static final String TAG = "HuoDongPresenter";

    private HuoDongModelImpl mHuoDongModel;
    private HuoDongViewImpl mHuoDongView;

    public HuoDongPresenter(HuoDongViewImpl view) {
        mHuoDongView = view;
        mHuoDongModel = new HuoDongModel(this);
    }

    @Override
    public void getTabTitles() {
        mHuoDongView.showProgress();
        mHuoDongModel.getTabTitles();
    }

    @Override
    public void getVersionInfo() {
        // No progress is shown for the version lookup; its result arrives in
        // onRequestVersionInfoSuccess.
        mHuoDongModel.getVersionInfo();
    }

    @Override
    public void onRequestVersionInfoSuccess(VersionInfoBean bean) {
        mHuoDongView.getVersionInfo(bean);
    }

    @Override
    public void onSuccess(HuoDongTypeBean bean) {
        // Hiding progress first means the view is no longer busy when it handles the type bean or
        // the error.
        mHuoDongView.hideProgress();
        mHuoDongView.onRequestSuccess(bean);
    }

    @Override
    public void onError(Throwable e) {
        mHuoDongView.hideProgress();
        mHuoDongView.onRequestFailed(e);
    }
}
