/*
 * Handles the main screen's version check and login-state check by forwarding each to the model
 * and routing the model's callbacks to the view. Unlike most presenters in this package it never
 * shows or hides progress, so these requests run without an indicator. Version info goes to
 * onRequestSuccess and login state to the view's getLoginState. An error from either request goes
 * to onRequestFailed.
 */
package com.veltarel.tianshuai.tianshuai.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.VersionInfoBean;
import com.veltarel.tianshuai.tianshuai.model.MainModel;
import com.veltarel.tianshuai.tianshuai.model.MainModelImpl;
import com.veltarel.tianshuai.tianshuai.view.MainViewImpl;

public class MainPresenter extends BasePresenter implements MainPresenterImpl, MainModel.OnMainResponseListener {

    private MainViewImpl mView;
    private MainModelImpl mModel;

    public MainPresenter(MainViewImpl viewImpl) {
        this.mView = viewImpl;
        mModel = new MainModel(this);
    }

    @Override
    public void getVersionInfo() {
        mModel.getVersionInfo();
    }

    @Override
    public void getLoginState(String uid) {
        mModel.getLoginState(uid);
    }

    @Override
    public void onGetVersionInfoSuccess(VersionInfoBean versionInfoBean) {
        mView.onRequestSuccess(versionInfoBean);
    }

    @Override
    public void onError(Throwable throwable) {
        mView.onRequestFailed(throwable);
    }

    @Override
    public void onGetLoginStateSuccess(CodeBean codeBean) {
        mView.getLoginState(codeBean);
    }
}
