/*
 * Connects the create-group screen to CreateGroupModel. View actions become model requests, and
 * the model's callbacks become view updates; the presenter receives them because it passes itself
 * to the model as the listener. Creating a group and loading the friend list show a progress
 * indicator first. Inviting members does not show it, although its success and any error hide it.
 */
package com.veltarel.tianshuai.tianshuai.message.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.CreateGroupBean;
import com.veltarel.tianshuai.tianshuai.entity.MyFriendListBean;
import com.veltarel.tianshuai.tianshuai.message.model.CreateGroupModel;
import com.veltarel.tianshuai.tianshuai.message.model.CreateGroupModelImpl;
import com.veltarel.tianshuai.tianshuai.message.view.CreateGroupViewImpl;

public class CreateGroupPresenter extends BasePresenter implements CreateGroupPresenterImpl, CreateGroupModel.OnRequestListener {

    private CreateGroupViewImpl mView;
    private CreateGroupModelImpl mModel;

    public CreateGroupPresenter(CreateGroupViewImpl view){
        this.mView = view;
        // Registers this presenter as the receiver of the model's callbacks.
        mModel = new CreateGroupModel(this);
    }


    @Override
    public void getCreateGroupRequest(String uid, String groupName, String groupDesc, String groupNotice) {
        mView.showProgress();
        mModel.getCreateGroupRequest(uid,groupName,groupDesc,groupNotice);
    }

    @Override
    public void getMyFriendList(String uid) {
        mView.showProgress();
        mModel.getMyFriendList(uid);
    }

    @Override
    public void inviteMembers(String uid, StringBuilder builder, String groupName, String groupId) {
        // No progress indicator is shown here. The builder is passed to the model without being
        // read or changed by the presenter.
        mModel.inviteMembers(uid,builder,groupName,groupId);
    }

    @Override
    public void onSuccess(MyFriendListBean bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    @Override
    public void onCreateSuccess(CreateGroupBean bean) {
        // Leaves the progress indicator as it is, unlike the other callbacks, which hide it first.
        mView.createGroupSuccess(bean);
    }

    @Override
    public void onInvitedSuccess(CodeBean bean) {
        mView.hideProgress();
        mView.invitedMembersSuccess(bean);
    }

    @Override
    public void onError(Throwable throwable) {
        // One handler serves all three requests, so this call alone does not tell the view which
        // one failed.
        mView.hideProgress();
        mView.onRequestFailed(throwable);
    }
}
