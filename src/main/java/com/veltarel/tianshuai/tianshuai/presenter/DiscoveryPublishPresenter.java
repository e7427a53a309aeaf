/*
 * Drives publishing a post: the view can upload image files and can submit the text, uid, title
 * and share link, and each call shows progress before the model runs it. The model reports through
 * one listener with two success paths, onUploadSuccess for the upload and onSuccess for the
 * publish, plus a shared onError. Both requests share one progress indicator and one error path,
 * so on failure the view learns which request failed only from the throwable.
 */
package com.veltarel.tianshuai.tianshuai.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.UploadImgBean;
import com.veltarel.tianshuai.tianshuai.model.DiscoveryPublishModel;
import com.veltarel.tianshuai.tianshuai.model.DiscoveryPublishModelImpl;
import com.veltarel.tianshuai.tianshuai.view.DiscoveryPublishViewImpl;

import java.io.File;
import java.util.List;

public class DiscoveryPublishPresenter extends BasePresenter implements DiscoveryPublishPresenterImpl, DiscoveryPublishModel.OnResponseListener {

    private DiscoveryPublishViewImpl mView;
    private DiscoveryPublishModelImpl mModel;

    public DiscoveryPublishPresenter(DiscoveryPublishViewImpl view) {
        this.mView = view;
        mModel = new DiscoveryPublishModel(this);
    }

    @Override
    public void UploadImages(List<File> imageFiles) {
        // Upload and publish are separate calls, and the order between them is left to the view.
        mView.showProgress();
        mModel.UploadImages(imageFiles);
    }

    @Override
    public void getPublishResult(String content, String uid, String title, String share_url) {
        mView.showProgress();
        mModel.getPublishResult(content, uid, title, share_url);
    }

    @Override
    public void onSuccess(CodeBean bean) {
        mView.hideProgress();
        mView.publishSuccess(bean);
    }

    /**
     * Upload results go to the view's generic onRequestSuccess, while publish results at onSuccess
     * go to publishSuccess, so the two never share a view handler.
     */
    @Override
    public void onUploadSuccess(UploadImgBean bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    @Override
    public void onError(Throwable throwable) {
        mView.hideProgress();
        mView.onRequestFailed(throwable);
    }

}
