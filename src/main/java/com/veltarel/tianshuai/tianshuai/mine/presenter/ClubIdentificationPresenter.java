/*
 * Submits a club identification request made of user id, name, contact, phone and a list of files
 * through ClubIdentificationModel. It reports the raw ResponseBody or the error to the view, with
 * progress shown while the call runs.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.mine.model.ClubIdentificationModel;
import com.veltarel.tianshuai.tianshuai.mine.model.ClubIdentificationModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.ClubIdentificationViewImpl;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;

public class ClubIdentificationPresenter extends BasePresenter implements ClubIdentificationPresenterImpl
                                ,ClubIdentificationModel.OnRequestListener{
    private ClubIdentificationViewImpl mView;
    private ClubIdentificationModelImpl mModel;

    public ClubIdentificationPresenter(ClubIdentificationViewImpl view){
        mView = view;
        mModel = new ClubIdentificationModel(this);
    }


    /**
     * The file list is handed to the model unchanged. There is no check for null or an empty list
     * here.
     */
    @Override
    public void getSubmitIdentificationResult(String uid, String name, String contacts, String tel, List<File> files) {
        mView.showProgress();
        mModel.getSubmitIdentificationResult(uid, name, contacts, tel, files);
    }

    /**
     * The ResponseBody arrives unparsed, so reading its content is left to the view.
     */
    @Override
    public void onSuccess(ResponseBody bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    @Override
    public void onError(Throwable throwable) {
        mView.hideProgress();
        mView.onRequestFailed(throwable);
    }
}
