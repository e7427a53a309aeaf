/*
 * Mediates the account-binding screen. It submits user details, requests a verification code and
 * checks whether a number is registered, routing each model callback to the matching view method.
 * Only submitUserInfo shows a progress indicator.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.mine.model.BindingModel;
import com.veltarel.tianshuai.tianshuai.mine.model.BindingModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.BindingViewImpl;

import okhttp3.ResponseBody;

public class BindingPresenter extends BasePresenter implements BindingPresenterImpl
                                    ,BindingModel.OnRequestListener{
    private BindingViewImpl mView;
    private BindingModelImpl mModel;

    public BindingPresenter(BindingViewImpl view){
        mView = view;
        mModel = new BindingModel(this);
    }

    /**
     * All eight strings go to the model in declaration order, and the presenter does no
     * validation.
     */
    @Override
    public void submitUserInfo(String tp, String to, String username, String img, String sex, String tel, String code, String pass) {
        mView.showProgress();
        mModel.submitUserInfo(tp, to, username, img, sex, tel, code, pass);
    }

    /**
     * Unlike submitUserInfo, this shows no progress, which is why getSafeCodeSuccess does not hide
     * it.
     */
    @Override
    public void getSignUpCode(String number) {
        mModel.getSignUpCode(number);
    }

    @Override
    public void isAlreadySignUp(String number) {
        mModel.isAlreadySignUp(number);
    }

    @Override
    public void onSuccess(ResponseBody bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    /**
     * This is the listener's only error callback. If a failed code request or registration check
     * reaches it, hideProgress runs even though no progress was shown.
     */
    @Override
    public void onError(Throwable throwable) {
        mView.hideProgress();
        mView.onRequestFailed(throwable);
    }

    @Override
    public void getSafeCodeSuccess(CommonBean bean) {
        mView.getSafeCodeResult(bean);
    }

    @Override
    public void isAlreadySignUp(CommonBean bean) {
        mView.isAlreadySignUp(bean);
    }
}
