/*
 * Drives the discovery list screen. It asks the model to load a user's discoveries or to delete
 * one by did, and passes the answers to the view. Both requests show the progress indicator first.
 * Each of the model callbacks here (onSuccess, onDelSuccess, onError) hides it before handing on
 * its bean or throwable, so a request that finishes through any of them clears the indicator.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.MyDiscoveryBean;
import com.veltarel.tianshuai.tianshuai.mine.model.MyDiscoverModel;
import com.veltarel.tianshuai.tianshuai.mine.model.MyDiscoverModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.MyDiscoverViewImpl;

public class MyDiscoverPresenter extends BasePresenter implements MyDiscoverPresenterImpl, MyDiscoverModel.OnRequestListener {

    private MyDiscoverViewImpl mView;
    private MyDiscoverModelImpl mModel;

    public MyDiscoverPresenter(MyDiscoverViewImpl myDiscoverView) {
        mView = myDiscoverView;
        // The model receives this presenter as its listener, so the callbacks below are where its
        // load and delete results arrive.
        mModel = new MyDiscoverModel(this);
    }
    @Override
    public void getMyDiscoveries(String uid) {
        mView.showProgress();
        mModel.getMyDiscoveries(uid);
    }

    @Override
    public void getDelDiscoveryResult(String did) {
        mView.showProgress();
        mModel.getDelDiscoveryResult(did);
    }


    @Override
    public void onSuccess(MyDiscoveryBean discoveryBean) {
        mView.hideProgress();
        mView.onRequestSuccess(discoveryBean);
    }

    @Override
    public void onDelSuccess(CodeBean codeBean) {
        mView.hideProgress();
        mView.onDelSuccess(codeBean);
    }

    @Override
    public void onError(Throwable e) {
        mView.hideProgress();
        mView.onRequestFailed(e);
    }


}
