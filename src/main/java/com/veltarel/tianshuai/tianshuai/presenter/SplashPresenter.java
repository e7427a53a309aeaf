/*
 * Fetches splash screen data. getSplashInfo shows progress and asks the model, which calls back
 * onSuccess with a SplashBean or onError with the failure; both hide progress before passing the
 * result to the view.
 */
package com.veltarel.tianshuai.tianshuai.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.SplashBean;
import com.veltarel.tianshuai.tianshuai.model.SplashModel;
import com.veltarel.tianshuai.tianshuai.model.SplashModelImpl;
import com.veltarel.tianshuai.tianshuai.view.SplashViewImpl;

/**
 * describe: (加载闪屏页相关的接口)
 */

public class SplashPresenter extends BasePresenter implements SplashPresenterImpl, SplashModel.OnRequestListener {

    private SplashViewImpl mView;
    private SplashModelImpl mModel;

    public SplashPresenter(SplashViewImpl view) {
        this.mView = view;
        mModel = new SplashModel(this);
    }

    @Override
    public void getSplashInfo() {
        // showProgress runs before the request starts, so a callback that arrives at once cannot
        // hide the indicator before it is shown.
        mView.showProgress();
        mModel.getSplashInfo();
    }

    @Override
    public void onSuccess(SplashBean bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    @Override
    public void onError(Throwable throwable) {
        mView.hideProgress();
        mView.onRequestFailed(throwable);
    }

}
