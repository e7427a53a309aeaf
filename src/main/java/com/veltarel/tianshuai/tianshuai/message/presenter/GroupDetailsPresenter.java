/*
 * Drives the group details screen through GroupDetailsModel, with this presenter as the model's
 * listener. It loads details, dismisses or quits the group, sends getEditInvitedRootResult and
 * uploads a new group avatar. Loading, dismissing and quitting show a progress indicator before
 * the request; the other two calls do not. Every success callback and onError hide the indicator
 * before notifying the view.
 */
package com.veltarel.tianshuai.tianshuai.message.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.GroupDetailsBean;
import com.veltarel.tianshuai.tianshuai.message.model.GroupDetailsModel;
import com.veltarel.tianshuai.tianshuai.message.model.GroupDetailsModelImpl;
import com.veltarel.tianshuai.tianshuai.message.view.GroupDetailsViewImpl;

import java.io.File;

public class GroupDetailsPresenter extends BasePresenter implements GroupDetailsPresenterImpl, GroupDetailsModel.OnRequestListener {

    private GroupDetailsViewImpl mView;
    private GroupDetailsModelImpl mModel;
    public GroupDetailsPresenter(GroupDetailsViewImpl view){
        this.mView = view;
        mModel = new GroupDetailsModel(this);
    }


    @Override
    public void getGroupDetailsRequestResponse(String uid, String gid) {
        mView.showProgress();
        mModel.getGroupDetailsRequestResponse(uid,gid);
    }

    @Override
    public void getDismissGroupResult(String uid, String gid, String groupId) {
        mView.showProgress();
        mModel.getDismissGroupResult(uid,gid,groupId);
    }

    @Override
    public void getQuitGroupResult(String uid, String gid, String groupId) {
        mView.showProgress();
        mModel.getQuitGroupResult(uid,gid,groupId);
    }

    @Override
    public void getEditInvitedRootResult(String uid, String gid) {
        // Starts the request without showing a progress indicator.
        mModel.getEditInvitedRootResult(uid,gid);
    }

    @Override
    public void getUpdateAvatarResult(String uid, String gid, File file) {
        // The upload shows no progress indicator, yet updateAvatarSuccess hides it. The File goes
        // to the model as given.
        mModel.getUpdateAvatarResult(uid,gid,file);
    }

    @Override
    public void onSuccess(GroupDetailsBean bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    @Override
    public void onDismissSuccess(CodeBean bean) {
        mView.hideProgress();
        mView.onDismissGroupSuccess(bean);
    }

    @Override
    public void onQuitSuccess(CodeBean bean) {
        mView.hideProgress();
        mView.onQuitGroupSuccess(bean);
    }

    @Override
    public void updateAvatarSuccess(CodeBean bean) {
        mView.hideProgress();
        mView.onUpdateAvatarSuccess(bean);
    }

    @Override
    public void onError(Throwable throwable) {
        // Shared by all five requests, so this call alone does not tell the view which one failed.
        mView.hideProgress();
        mView.onRequestFailed(throwable);
    }
}
