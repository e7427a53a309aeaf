/*
 * Sits between an interest view and an InterestModel: the request methods pass their arguments
 * straight to the model, and the model reports back through the listener methods here, which hand
 * results or errors to the view and then hide its progress indicator. The model is created in the
 * constructor with this presenter as its listener, so each presenter owns one model.
 */
package com.veltarel.tianshuai.tianshuai.interest.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestBean;
import com.veltarel.tianshuai.tianshuai.interest.model.InterestModel;
import com.veltarel.tianshuai.tianshuai.interest.model.InterestModelImpl;
import com.veltarel.tianshuai.tianshuai.interest.view.InterestViewImpl;

public class InterestPresenter extends BasePresenter implements InterestPresenterImpl, InterestModel.OnInterestResponseListener {

    private InterestViewImpl mView;
    private InterestModelImpl mModel;

    /**
     * Requests and callbacks below, except getPriseResult, use mView without a null check.
     */
    public InterestPresenter(InterestViewImpl mView) {
        this.mView = mView;
        mModel = new InterestModel(this);
    }

    @Override
    public void getInterestInfo(String typeName, String pageSize, String lastId, String uid, int pageNum) {
        mView.showProgress();
        mModel.getInterestInfo(typeName, pageSize, lastId, uid, pageNum);
    }

    @Override
    public void getPriseResult(String vid, String uid, String controller) {
        mModel.getPriseResult(vid, uid, controller);
    }

    @Override
    public void getVideoReport(String id, String tid, String content) {
        mView.showProgress();
        mModel.getVideoReport(id, tid, content);
    }

    @Override
    public void onSuccess(InterestBean result) {
        mView.onRequestSuccess(result);
        mView.hideProgress();
    }


    @Override
    public void onReportSuccess(CodeBean result) {
        mView.onReportSuccess(result);
        mView.hideProgress();
    }

    @Override
    public void onError(Throwable e, int event) {
        mView.onRequestFailed(e);
        mView.hideProgress();
    }
}
