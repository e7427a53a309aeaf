/*
 * Mediates between a personal-info view and PersonalInfoModel for two requests: a profile edit and
 * an avatar upload. Both show progress before reaching the model. The model answers through three
 * listener callbacks, and each of them hides progress first. An edit result goes to
 * onRequestSuccess, an avatar result to UpdateAvatar, and any error to onRequestFailed.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.UpdatePersonalInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.model.PersonalInfoModel;
import com.veltarel.tianshuai.tianshuai.mine.view.PersonalInfoViewImpl;

import java.io.File;

public class PersonalInfoPresenter extends BasePresenter implements PersonalInfoPresenterImpl,
        PersonalInfoModel.OnRequestListener {

    private PersonalInfoViewImpl mView;
    private PersonalInfoModel mModel;

    public PersonalInfoPresenter(PersonalInfoViewImpl view) {
        this.mView = view;
        this.mModel = new PersonalInfoModel(this);
    }

    @Override
    public void getEditPersonalInfoResult(String uid, String name, String sex, String tel,
                                          String unit, String sign, String email) {
        mView.showProgress();
        mModel.getEditPersonalInfoResult(uid, name, sex, tel, unit, sign, email);
    }

    @Override
    public void getUpdateAvatarResult(String uid, File avatar) {
        mView.showProgress();
        mModel.getUpdateAvatarResult(uid, avatar);
    }

    @Override
    public void onSuccess(UpdatePersonalInfoBean bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    /**
     * Kept apart from onSuccess so the view can treat a new avatar differently from edited text
     * fields, although both carry an UpdatePersonalInfoBean.
     */
    @Override
    public void updateAvatarSuccess(UpdatePersonalInfoBean bean) {
        mView.hideProgress();
        mView.UpdateAvatar(bean);
    }

    @Override
    public void onError(Throwable e) {
        mView.hideProgress();
        mView.onRequestFailed(e);
    }
}
