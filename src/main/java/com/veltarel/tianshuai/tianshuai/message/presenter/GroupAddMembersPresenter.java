/*
 * Drives adding members to a group. It loads the contact list and sends the add request through
 * GroupAddMembersModel, then routes the model's callbacks to the view. Only the add request shows
 * a progress indicator. The contact load's success leaves the indicator alone, while onError hides
 * it for either request.
 */
package com.veltarel.tianshuai.tianshuai.message.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.MyFriendListBean;
import com.veltarel.tianshuai.tianshuai.message.model.GroupAddMembersModel;
import com.veltarel.tianshuai.tianshuai.message.model.GroupAddMembersModelImpl;
import com.veltarel.tianshuai.tianshuai.message.view.GroupAddMembersViewImpl;

public class GroupAddMembersPresenter extends BasePresenter implements GroupAddMembersPresenterImpl, GroupAddMembersModel.OnRequestListener {

    private GroupAddMembersViewImpl mView;
    private GroupAddMembersModelImpl mModel;

    public GroupAddMembersPresenter(GroupAddMembersViewImpl view){
        mView = view;
        mModel = new GroupAddMembersModel(this);
    }
    @Override
    public void getAllConstantsRequestResponse(String uid) {
        // No progress indicator for this load; its success callback, onGetConstantsSuccess, does
        // not hide one either.
        mModel.getAllConstantsRequestResponse(uid);
    }

    @Override
    public void getAddMembersRequestResponse(String uid, String fid, String tId,String gid, String groupId) {
        mView.showProgress();
        mModel.getAddMembersRequestResponse(uid,fid,tId,gid,groupId);
    }

    @Override
    public void onSuccess(CodeBean bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    @Override
    public void onGetConstantsSuccess(MyFriendListBean bean) {
        mView.getAllConstantsSuccess(bean);
    }

    @Override
    public void onError(Throwable throwable) {
        // Shared by both requests, so hideProgress runs here even when the failure came from the
        // contact load.
        mView.hideProgress();
        mView.onRequestFailed(throwable);
    }
}
