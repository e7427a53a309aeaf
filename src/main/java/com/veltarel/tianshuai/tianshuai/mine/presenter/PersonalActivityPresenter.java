/*
 * Loads a user's activity list for the view. getPersonalActivityResult shows the progress
 * indicator and asks the model, whose onSuccess or onError hides it again and passes on the bean
 * or throwable. Errors are also written to the log after the view has been told.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.PersonalActivityBean;
import com.veltarel.tianshuai.tianshuai.mine.model.PersonalActivityModel;
import com.veltarel.tianshuai.tianshuai.mine.model.PersonalActivityModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.PersonalActivityViewImpl;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

public class PersonalActivityPresenter extends BasePresenter implements PersonalActivityPresenterImpl, PersonalActivityModel.OnRequestListener {
    private PersonalActivityViewImpl mView;
    private PersonalActivityModelImpl mModel;

    public PersonalActivityPresenter(PersonalActivityViewImpl view) {
        mView = view;
        mModel = new PersonalActivityModel(this);
    }

    @Override
    public void getPersonalActivityResult(String uid) {
        mView.showProgress();
        mModel.getPersonalActivityResult(uid);
    }

    @Override
    public void onSuccess(PersonalActivityBean activityBean) {
        mView.hideProgress();
        mView.onRequestSuccess(activityBean);
    }

    @Override
    public void onError(Throwable t) {
        mView.hideProgress();
        mView.onRequestFailed(t);
        // What gets logged is the throwable's toString text, not its stack trace.
        LogUtils.e(t.toString(), "error");
    }
}
