/*
 * Loads a user's friend list. getMyFriendList shows progress and asks the model. The model's
 * callback hides progress and hands the view either the list bean or the error. The presenter is
 * the model's listener from construction, so view and model never talk directly.
 */
package com.veltarel.tianshuai.tianshuai.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.MyFriendListBean;
import com.veltarel.tianshuai.tianshuai.model.MyFriendListModel;
import com.veltarel.tianshuai.tianshuai.model.MyFriendListModelImpl;
import com.veltarel.tianshuai.tianshuai.view.MyFriendListViewImpl;

/**
 * describe: (获取好友列表的接口)
 */

public class MyFriendListPresenter extends BasePresenter implements MyFriendListPresenterImpl, MyFriendListModel.OnRequestListener {

    private MyFriendListViewImpl mView;
    private MyFriendListModelImpl mModel;

    public MyFriendListPresenter(MyFriendListViewImpl view) {
        this.mView = view;
        mModel = new MyFriendListModel(this);
    }

    @Override
    public void getMyFriendList(String uid) {
        // Progress is shown here and is hidden only in the two callbacks below, so the model has
        // to call one of them to clear it.
        mView.showProgress();
        mModel.getMyFriendList(uid);
    }

    @Override
    public void onSuccess(MyFriendListBean bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    @Override
    public void onError(Throwable e) {
        mView.hideProgress();
        mView.onRequestFailed(e);
    }
}
