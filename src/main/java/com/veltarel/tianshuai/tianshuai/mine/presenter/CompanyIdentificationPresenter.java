/*
 * Submits a company identification request made of user id, name, contact, phone and a list of
 * files through CompanyIdentificationModel. It returns the raw ResponseBody or the error to the
 * view, showing progress for the duration.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.mine.model.CompanyIdentificationModel;
import com.veltarel.tianshuai.tianshuai.mine.model.CompanyIdentificationModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.CompanyIdentificationViewImpl;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;

public class CompanyIdentificationPresenter extends BasePresenter implements CompanyIdentificationPresenterImpl
                                    ,CompanyIdentificationModel.OnRequestListener{
    private CompanyIdentificationViewImpl mView;
    private CompanyIdentificationModelImpl mModel;

    public CompanyIdentificationPresenter(CompanyIdentificationViewImpl view){
        mView = view;
        mModel = new CompanyIdentificationModel(this);
    }

    /**
     * Every argument, including the file list, goes to the model as received, with no null or
     * empty checks here.
     */
    @Override
    public void getSubmitIdentificationResult(String uid, String name, String contacts, String tel, List<File> files) {
        mView.showProgress();
        mModel.getSubmitIdentificationResult(uid, name, contacts, tel, files);
    }

    /**
     * The body is unparsed, so the view must read and interpret it itself.
     */
    @Override
    public void onSuccess(ResponseBody bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    /**
     * Hides progress before reporting, which keeps the indicator balanced on failure.
     */
    @Override
    public void onError(Throwable throwable) {
        mView.hideProgress();
        mView.onRequestFailed(throwable);
    }
}
