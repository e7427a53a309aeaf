/*
 * Loads a user's published items page by page and deletes single entries, sitting between
 * PersonalPublishViewImpl and PersonalPublishModel. Only the page load shows and hides the
 * progress indicator. The three delete requests go straight to the model, and their results bypass
 * the indicator. Each delete carries its list position through the model and back in
 * onDeleteSuccess, so the view can remove the right row without searching.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalPublishBean;
import com.veltarel.tianshuai.tianshuai.mine.model.PersonalPublishModel;
import com.veltarel.tianshuai.tianshuai.mine.model.PersonalPublishModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.PersonalPublishViewImpl;

public class PersonalPublishPresenter extends BasePresenter implements PersonalPublishPresenterImpl,
        PersonalPublishModel.OnPersonalPublishRequestListener {
    private PersonalPublishViewImpl mView;
    private PersonalPublishModelImpl mModel;

    public PersonalPublishPresenter(PersonalPublishViewImpl view) {
        this.mView = view;
        this.mModel = new PersonalPublishModel(this);
    }

    /**
     * The two page numbers and feature are passed on unchanged; the model decides what they
     * select.
     */
    @Override
    public void getPersonalPublishData(String userId, int pageNum, int page, int feature) {
        mView.showProgress();
        mModel.getPersonalPublishData(userId, pageNum, page, feature);
    }

    @Override
    public void getDeleteMyInterestResult(String id, String uid, int position) {
        mModel.getDeleteMyInterestResult(id, uid, position);
    }

    @Override
    public void getDeleteMyDiscoveryResult(String aid, int position) {
        mModel.getDeleteMyDiscoveryResult(aid, position);
    }

    @Override
    public void getDeleteMyActivityResult(String did, int position) {
        mModel.getDeleteMyActivityResult(did, position);
    }

    @Override
    public void onRequestSuccess(PersonalPublishBean bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    @Override
    public void onRequestError(Throwable e) {
        mView.hideProgress();
        mView.onRequestFailed(e);
    }

    @Override
    public void onDeleteSuccess(CodeBean codeBean, int position) {
        mView.onDeleteSuccess(codeBean,position);
    }

    /**
     * Unlike onDeleteSuccess, no position comes back here, so the view cannot tell which row's
     * delete failed.
     */
    @Override
    public void onDeleteError(Throwable e) {
        mView.onDeleteError(e);
    }
}
