/*
 * Sends user feedback through FeedBackModel, either with an attached image file or without one,
 * and returns the FeedBackBean or error to the view. Both forms share the same success and error
 * callbacks, which hide the progress shown at the start of either request.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.FeedBackBean;
import com.veltarel.tianshuai.tianshuai.mine.model.FeedBackModel;
import com.veltarel.tianshuai.tianshuai.mine.model.FeedBackModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.FeedBackViewImpl;

import java.io.File;

public class FeedBackPresenter extends BasePresenter implements FeedBackPresenterImpl
                                ,FeedBackModel.OnRequestListener{
    private FeedBackViewImpl mFeedBackView;
    private FeedBackModelImpl mFeedBackModel;

    public FeedBackPresenter(FeedBackViewImpl feedBackView){
        mFeedBackView = feedBackView;
        mFeedBackModel = new FeedBackModel(this);
    }


    /**
     * The form with an attachment. The file is passed to the model unchecked, and
     * getFeedBackWithoutPicResult covers the case with no picture.
     */
    @Override
    public void getFeedBackResult(String uid, String content, String tp, String name, File file) {
        mFeedBackView.showProgress();
        mFeedBackModel.getFeedBackResult(uid, content, tp, name, file);
    }

    @Override
    public void getFeedBackWithoutPicResult(String uid, String content, String tp, String name) {
        mFeedBackView.showProgress();
        mFeedBackModel.getFeedBackWithoutPicResult(uid, content, tp, name);
    }

    /**
     * Nothing here records which of the two requests produced the bean, so the view gets one
     * result type for both.
     */
    @Override
    public void onSuccess(FeedBackBean bean) {
        mFeedBackView.hideProgress();
        mFeedBackView.onRequestSuccess(bean);
    }

    @Override
    public void onError(Throwable e) {
        mFeedBackView.hideProgress();
        mFeedBackView.onRequestFailed(e);
    }
}
