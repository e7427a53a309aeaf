/*
 * Loads attention data for a uid and hands it to the view. The progress indicator is shown before
 * the model is asked. The model's answer arrives in onSuccess or onError, and each hides the
 * indicator before passing on the bean or throwable.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.PersonalAttentionBean;
import com.veltarel.tianshuai.tianshuai.mine.model.PersonalAttentionModel;
import com.veltarel.tianshuai.tianshuai.mine.model.PersonalAttentionModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.PersonalAttentionViewImpl;

public class PersonalAttentionPresenter extends BasePresenter implements PersonalAttentionPresenterImpl, PersonalAttentionModel.OnRequestListener{
    private PersonalAttentionViewImpl mView;
    private PersonalAttentionModelImpl mModel;

    public PersonalAttentionPresenter(PersonalAttentionViewImpl view) {
        mView = view;
        // The model reports to this presenter, so its two callbacks close the progress that was
        // shown at request time.
        mModel = new PersonalAttentionModel(this);
    }

    @Override
    public void getPersonalAttentionResult(String uid) {
        mView.showProgress();
        mModel.getPersonalAttentionResult(uid);
    }

    @Override
    public void onSuccess(PersonalAttentionBean attentionBean) {
        mView.hideProgress();
        mView.onRequestSuccess(attentionBean);
    }

    @Override
    public void onError(Throwable e) {
        mView.hideProgress();
        mView.onRequestFailed(e);
    }
}
