/*
 * Handles a password reset. It requests a verification code for a phone number, then submits the
 * new password together with that code, each through ForgetPasswordModel. Both requests show
 * progress and every callback hides it. Code results go to getSafeCodeResult and reset results go
 * to onRequestSuccess.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.mine.model.ForgetPasswordModel;
import com.veltarel.tianshuai.tianshuai.mine.model.ForgetPasswordModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.ForgetPasswordViewImpl;

public class ForgetPasswordPresenter extends BasePresenter implements ForgetPasswordPresenterImpl
                    ,ForgetPasswordModel.OnRequestListener{

    private ForgetPasswordViewImpl mView;
    private ForgetPasswordModelImpl mModel;

    public ForgetPasswordPresenter(ForgetPasswordViewImpl view){
        mView = view;
        mModel = new ForgetPasswordModel(this);
    }


    /**
     * Expects the code obtained through getSafeCodeResult. Arguments reach the model in the order
     * tel, pwd, code.
     */
    @Override
    public void getEditPasswordResult(String tel, String pwd, String code) {
        mView.showProgress();
        mModel.getEditPasswordResult(tel, pwd, code);
    }

    @Override
    public void getSafeCodeResult(String tel) {
        mView.showProgress();
        mModel.getSafeCodeResult(tel);
    }

    @Override
    public void onEditSuccess(CommonBean bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    @Override
    public void onGetSafeCodeSuccess(CommonBean bean) {
        mView.hideProgress();
        mView.getSafeCodeResult(bean);
    }

    /**
     * The shared failure path for both requests, so this call alone does not tell the view which
     * one failed.
     */
    @Override
    public void onError(Throwable e) {
        mView.hideProgress();
        mView.onRequestFailed(e);
    }
}
