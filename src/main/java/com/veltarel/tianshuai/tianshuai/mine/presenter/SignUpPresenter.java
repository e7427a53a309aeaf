/*
 * Drives a sign-up screen through SignUpModel with three requests: submitting a sign-up, fetching
 * a code, and checking whether the user has already signed up. Each request shows progress first.
 * Each of the four listener callbacks hides progress before passing its bean or error to the
 * matching view method. Apart from the view and model the presenter holds no state, so overlapping
 * requests share one progress indicator on the view.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.mine.model.SignUpModel;
import com.veltarel.tianshuai.tianshuai.mine.model.SignUpModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.SignUpViewImpl;

public class SignUpPresenter extends BasePresenter implements SignUpPresenterImpl,
        SignUpModel.OnSignUpListener{

    private SignUpViewImpl mSignUpView;
    private SignUpModelImpl mSignUpModel;

    public SignUpPresenter(SignUpViewImpl signUpView) {
        this.mSignUpView = signUpView;
        this.mSignUpModel = new SignUpModel(this);
    }

    @Override
    public void getSignUpResult(String id, String number, String code, String time, String addTime) {
        mSignUpView.showProgress();
        mSignUpModel.getSignUpResult(id, number, code, time, addTime);
    }

    @Override
    public void getSignUpCode(String id) {
        mSignUpView.showProgress();
        mSignUpModel.getSignUpCode(id);
    }

    @Override
    public void isAlreadySignUp(String id) {
        mSignUpView.showProgress();
        mSignUpModel.isAlreadySignUp(id);
    }

    @Override
    public void onSuccess(CodeBean signUpBean) {
        mSignUpView.hideProgress();
        mSignUpView.onRequestSuccess(signUpBean);
    }

    @Override
    public void onError(Throwable e) {
        mSignUpView.hideProgress();
        mSignUpView.onRequestFailed(e);
    }

    @Override
    public void onGetCodeSuccess(CommonBean signUpBean) {
        mSignUpView.hideProgress();
        mSignUpView.getSignUpCode(signUpBean);
    }

    /**
     * Overloads isAlreadySignUp(String): the String version starts the check, and this CommonBean
     * version receives the model's answer.
     */
    @Override
    public void isAlreadySignUp(CommonBean signUpBean) {
        mSignUpView.hideProgress();
        mSignUpView.isAlreadySignUp(signUpBean);
    }
}
