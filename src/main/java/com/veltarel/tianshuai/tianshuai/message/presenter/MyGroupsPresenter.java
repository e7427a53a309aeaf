/*
 * Loads the user's groups through MyGroupsModel for the view, showing a progress indicator during
 * the request. The presenter registers itself as the model's listener. Both onSuccess and onError
 * hide the indicator before passing on the result or the failure.
 */
package com.veltarel.tianshuai.tianshuai.message.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.MyGroupsBean;
import com.veltarel.tianshuai.tianshuai.message.model.MyGroupsModel;
import com.veltarel.tianshuai.tianshuai.message.model.MyGroupsModelImpl;
import com.veltarel.tianshuai.tianshuai.message.view.MyGroupsViewImpl;

public class MyGroupsPresenter extends BasePresenter implements MyGroupsPresenterImpl, MyGroupsModel.OnRequestListener {
    private MyGroupsViewImpl mView;
    private MyGroupsModelImpl mModel;
    public MyGroupsPresenter(MyGroupsViewImpl view){
        this.mView = view;
        mModel = new MyGroupsModel(this);
    }

    @Override
    public void getMyGroupsRequestResponse(String uid) {
        // Shown before the model call, so the indicator is up before any reply can hide it.
        mView.showProgress();
        mModel.getMyGroupsRequestResponse(uid);
    }

    @Override
    public void onSuccess(MyGroupsBean bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    @Override
    public void onError(Throwable throwable) {
        mView.hideProgress();
        mView.onRequestFailed(throwable);
    }
}
