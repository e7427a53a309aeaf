/*
 * Sends a remove-members request from the view to GroupDelMembersModel and passes the reply back.
 * The presenter is the model's listener. The request shows a progress indicator, which onSuccess
 * and onError both hide before notifying the view.
 */
package com.veltarel.tianshuai.tianshuai.message.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.message.model.GroupDelMembersModel;
import com.veltarel.tianshuai.tianshuai.message.model.GroupDelMembersModelImpl;
import com.veltarel.tianshuai.tianshuai.message.view.GroupDelMembersViewImpl;

public class GroupDelMembersPresenter extends BasePresenter implements GroupDelMembersPresenterImpl, GroupDelMembersModel.OnRequestListener {

    private GroupDelMembersViewImpl mView;
    private GroupDelMembersModelImpl mModel;
    public GroupDelMembersPresenter(GroupDelMembersViewImpl view){
        this.mView = view;
        mModel = new GroupDelMembersModel(this);
    }

    @Override

    public void getGroupDelMembersResult(String uid, String fid, String tid, String groupId) {
        mView.showProgress();
        mModel.getGroupDelMembersResult(uid,fid,tid,groupId);
    }

    @Override
    public void onSuccess(CodeBean bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    @Override
    public void onError(Throwable throwable) {
        mView.hideProgress();
        // Progress is hidden before the failure is reported, so the view is not left busy after a
        // failed removal.
        mView.onRequestFailed(throwable);
    }
}
