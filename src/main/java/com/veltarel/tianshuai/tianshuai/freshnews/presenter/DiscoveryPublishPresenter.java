/*
 * Publishes a post and uploads an image through a model that receives this presenter as its
 * OnRequestResult listener. Each request shows the progress indicator first. The model then calls
 * onSuccess, onUploadSuccess or onError, and each of these hides the indicator before passing the
 * result or failure to the view.
 */
package com.veltarel.tianshuai.tianshuai.freshnews.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.freshnews.model.DiscoveryPublishModel;
import com.veltarel.tianshuai.tianshuai.freshnews.model.DiscoveryPublishModelImpl;
import com.veltarel.tianshuai.tianshuai.freshnews.view.DiscoveryPublishViewImpl;

import java.io.File;

import okhttp3.ResponseBody;

public class DiscoveryPublishPresenter extends BasePresenter implements
    DiscoveryPublishPresenterImpl, DiscoveryPublishModel.OnRequestResult {

    private DiscoveryPublishViewImpl mView;
    private DiscoveryPublishModelImpl mModel;

    public DiscoveryPublishPresenter(DiscoveryPublishViewImpl view) {
        mView = view;
        // Passing this makes the presenter the model's result listener, which is how the three
        // callbacks below are reached.
        mModel = new DiscoveryPublishModel(this);
    }

    @Override
    public void getPublishResult(String content, String uid, String title, String freshCover) {
        mView.showProgress();
        mModel.getPublishResult(content, uid, title, freshCover);
    }

    @Override
    public void getUploadImg(File imageFile) {
        mView.showProgress();
        mModel.getUploadImg(imageFile);
    }

    @Override
    public void onSuccess(CodeBean bean) {
        mView.hideProgress();
        // The publish response bean is handed to the view as is.
        mView.onRequestSuccess(bean);
    }

    @Override
    public void onUploadSuccess(ResponseBody bean) {
        mView.hideProgress();
        // The raw upload response body goes to the view unparsed.
        mView.getUploadResult(bean);
    }

    @Override
    public void onError(Throwable throwable, int type) {
        mView.hideProgress();
        // type is forwarded unchanged next to the throwable.
        mView.onRequestFailed(throwable,type);

    }
}
