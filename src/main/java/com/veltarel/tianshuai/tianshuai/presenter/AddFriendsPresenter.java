/*
 * Connects an add-friend screen to its model. A request from the view turns on the progress
 * indicator and is handed to the model. The model's success or error callback turns the indicator
 * off, then passes the bean or throwable back to the view. The constructor registers the presenter
 * as the model's listener, so results come back to this instance.
 */
package com.veltarel.tianshuai.tianshuai.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.AddFriendsBean;
import com.veltarel.tianshuai.tianshuai.model.AddFriendsModel;
import com.veltarel.tianshuai.tianshuai.model.AddFriendsModelImpl;
import com.veltarel.tianshuai.tianshuai.view.AddFriendsViewImpl;

/**
 * describe: (加朋友的接口)
 */

public class AddFriendsPresenter extends BasePresenter implements AddFriendsPresenterImpl, AddFriendsModel.OnRequestListener {

    private AddFriendsViewImpl mView;
    private AddFriendsModelImpl mModel;

    public AddFriendsPresenter(AddFriendsViewImpl view) {
        this.mView = view;
        // The model receives this presenter as its listener, so onSuccess and onError below are
        // where each request ends.
        mModel = new AddFriendsModel(this);
    }

    @Override
    public void getAddFriendsResult(String fromId, String toId, String message) {
        mView.showProgress();
        mModel.getAddFriendsResult(fromId, toId, message);
    }

    @Override
    public void onSuccess(AddFriendsBean bean) {
        // Progress is hidden before the result is handed over, so the indicator is cleared even if
        // the view's handler throws.
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    @Override
    public void onError(Throwable throwable) {
        mView.hideProgress();
        mView.onRequestFailed(throwable);
    }
}
