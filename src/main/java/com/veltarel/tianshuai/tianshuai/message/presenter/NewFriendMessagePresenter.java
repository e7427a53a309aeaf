/*
 * Connects the new-friends screen to NewFriendMessageModel: loading requests, accepting or
 * refusing one, and clearing the new-friend marks. Loading, accepting and refusing show a progress
 * indicator, which the matching success callback or onError hides; clearing marks shows none.
 * NewFriendMessageModel delivers on the Android main thread, so these callbacks may update the
 * view directly.
 */
package com.veltarel.tianshuai.tianshuai.message.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.ConsumeMarksBean;
import com.veltarel.tianshuai.tianshuai.entity.NewFriendMessageBean;
import com.veltarel.tianshuai.tianshuai.message.model.NewFriendMessageModel;
import com.veltarel.tianshuai.tianshuai.message.model.NewFriendMessageModelImpl;
import com.veltarel.tianshuai.tianshuai.message.view.NewFriendMessageViewImpl;

public class NewFriendMessagePresenter extends BasePresenter implements NewFriendMessagePresenterImpl, NewFriendMessageModel.OnRequestListener{

    private NewFriendMessageViewImpl mView;
    private NewFriendMessageModelImpl mModel;

    public NewFriendMessagePresenter(NewFriendMessageViewImpl view){
        this.mView = view;
        mModel = new NewFriendMessageModel(this);
    }
    @Override
    public void getNewFriendMessage(String uid) {
        mView.showProgress();
        mModel.getNewFriendMessage(uid);
    }

    @Override
    public void getRefuseAddFriend(String id, String fromId, String toId) {
        mView.showProgress();
        mModel.getRefuseAddFriend(id, fromId,toId);
    }

    @Override
    public void getAgreeAddFriend(String id, String fromId, String toId) {
        mView.showProgress();
        mModel.getAgreeAddFriend(id, fromId,toId);
    }

    @Override
    public void consumeNewFriendsMarks(String uid) {
        // Shows no progress indicator, and onConsumeSuccess below has an empty body, so a
        // successful clear changes nothing in the view.
        mModel.consumeNewFriendsMarks(uid);
    }

    @Override
    public void onSuccess(NewFriendMessageBean bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    @Override
    public void onAgreeSuccess(CommonBean bean,String fromId) {
        mView.hideProgress();
        // fromId was captured by the model when the request started, so the view learns which
        // request was accepted.
        mView.getAgree(bean,fromId);
    }

    @Override
    public void onRefuseSuccess(CommonBean bean,String fromId) {
        mView.hideProgress();
        // As with accepting, fromId tells the view which request was refused.
        mView.getRefuse(bean,fromId);
    }

    @Override
    public void onConsumeSuccess(ConsumeMarksBean bean) {

    }

    @Override
    public void onError(Throwable throwable) {
        // Also reached when clearing marks fails; in that case hideProgress runs without a
        // matching showProgress.
        mView.hideProgress();
        mView.onRequestFailed(throwable);
    }
}
