/*
 * Drives the video-publishing screen: it asks an InterestPublishModel for category data and sends
 * video submissions, showing the view's progress indicator before each request. The model calls
 * back through the four listener methods, one success and one error per request. Each of them
 * hides progress before forwarding to the matching view method, so the view's success or failure
 * handler runs with progress already cleared.
 */
package com.veltarel.tianshuai.tianshuai.interest.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestCategoriesBean;
import com.veltarel.tianshuai.tianshuai.interest.model.InterestPublishModel;
import com.veltarel.tianshuai.tianshuai.interest.model.InterestPublishModelImpl;
import com.veltarel.tianshuai.tianshuai.interest.view.InterestPublishViewImpl;

import java.io.File;

public class InterestPublishPresenter extends BasePresenter implements InterestPublishPresenterImpl, InterestPublishModel.OnInterestPublishResponseListener {

    private InterestPublishViewImpl mView;
    private InterestPublishModelImpl mModel;

    public InterestPublishPresenter(InterestPublishViewImpl mView) {
        this.mView = mView;
        mModel = new InterestPublishModel(this);
    }

    @Override
    public void getCategories() {
        mView.showProgress();
        mModel.getCategories();
    }

    /**
     * The image is passed as a File, while the other fields are strings handed to the model
     * unchanged.
     */
    @Override
    public void submitVideo(String id, String tid, String title, String viewUrl, String soureUrl, File imgUrl) {
        mView.showProgress();
        mModel.submitVideo(id, tid, title, viewUrl, soureUrl, imgUrl);
    }

    @Override
    public void onGetCategoriesSuccess(InterestCategoriesBean result) {
        mView.hideProgress();
        mView.onRequestSuccess(result);
    }

    @Override
    public void onGetCategoriesError(Throwable e) {
        mView.hideProgress();
        mView.onRequestFailed(e);
    }

    @Override
    public void onSubmitSuccess(CodeBean result) {
        mView.hideProgress();
        mView.submitVideoSuccess(result);
    }

    @Override
    public void onSubmitError(Throwable e) {
        mView.hideProgress();
        mView.submitVideoError(e);
    }
}
