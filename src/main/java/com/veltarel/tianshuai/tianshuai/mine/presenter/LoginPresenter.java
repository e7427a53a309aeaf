/*
 * Logs a user in with a phone number and password through LoginModel. It shows progress during the
 * call and delivers the LoginBean or the error to the view.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.LoginBean;
import com.veltarel.tianshuai.tianshuai.mine.model.LoginModel;
import com.veltarel.tianshuai.tianshuai.mine.model.LoginModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.LoginViewImpl;

/**
 * Implements the model's OnLoginListener itself, so the model created in the constructor reports
 * straight back to this instance.
 */
public class LoginPresenter extends BasePresenter implements LoginPresenterImpl
                                    ,LoginModel.OnLoginListener {

    private LoginViewImpl mLoginView;
    private LoginModelImpl mLoginModel;

    public LoginPresenter(LoginViewImpl loginView){
        mLoginView = loginView;
        mLoginModel = new LoginModel(this);
    }

    @Override
    public void getLoginResult(String tel, String pwd) {
        mLoginView.showProgress();
        mLoginModel.getLoginResult(tel, pwd);
    }

    /**
     * Both outcomes hide progress before notifying the view.
     */
    @Override
    public void onSuccess(LoginBean loginBean) {
        mLoginView.hideProgress();
        mLoginView.onRequestSuccess(loginBean);
    }

    @Override
    public void onError(Throwable e) {
        mLoginView.hideProgress();
        mLoginView.onRequestFailed(e);
    }
}
