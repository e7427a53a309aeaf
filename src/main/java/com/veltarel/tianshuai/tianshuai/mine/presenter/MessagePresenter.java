/*
 * Fetches information for two users through MessageModel and returns a ListUserBean or the error
 * to the view, with progress shown for the duration.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.ListUserBean;
import com.veltarel.tianshuai.tianshuai.mine.model.MessageModel;
import com.veltarel.tianshuai.tianshuai.mine.model.MessageModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.MessageViewImpl;

public class MessagePresenter extends BasePresenter implements MessagePresenterImpl
                                    ,MessageModel.OnRequestListener{
    private MessageViewImpl mView;
    private MessageModelImpl mModel;

    public MessagePresenter(MessageViewImpl view){
        mView = view;
        mModel = new MessageModel(this);
    }

    /**
     * Both user arguments go to the model in the same order. The presenter passes them on without
     * inspecting them.
     */
    @Override
    public void getUsersInfo(String user, String user1) {
        mView.showProgress();
        mModel.getUsersInfo(user, user1);
    }

    @Override
    public void onSuccess(ListUserBean bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    /**
     * Failure also hides progress before the view is told.
     */
    @Override
    public void onError(Throwable e) {
        mView.hideProgress();
        mView.onRequestFailed(e);
    }
}
