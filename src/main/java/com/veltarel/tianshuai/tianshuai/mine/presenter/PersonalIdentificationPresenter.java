/*
 * Connects an identification view to PersonalIdentificationModel. When the view submits, the
 * presenter shows progress and passes the user id, name, phone and file list to the model. The
 * model reports back through the OnRequestListener callbacks this class implements. Each callback
 * hides progress before forwarding the raw ResponseBody or the error, so every submit is paired
 * with one hide.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.mine.model.PersonalIdentificationModel;
import com.veltarel.tianshuai.tianshuai.mine.model.PersonalIdentificationModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.PersonalIdentificationViewImpl;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;

public class PersonalIdentificationPresenter extends BasePresenter implements PersonalIdentificationPresenterImpl,
        PersonalIdentificationModel.OnRequestListener {

    private PersonalIdentificationViewImpl mView;
    private PersonalIdentificationModelImpl mModel;

    public PersonalIdentificationPresenter(PersonalIdentificationViewImpl view) {
        this.mView = view;
        // Passes itself as the model's listener, so results come back to onSuccess or onError
        // below.
        mModel = new PersonalIdentificationModel(this);
    }

    @Override
    public void getSubmitIdentificationResult(String uid, String name, String tel, List<File> files) {
        mView.showProgress();
        mModel.getSubmitIdentificationResult(uid,name,tel,files);
    }

    @Override
    public void onSuccess(ResponseBody bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    @Override
    public void onError(Throwable e) {
        mView.hideProgress();
        mView.onRequestFailed(e);
    }
}
