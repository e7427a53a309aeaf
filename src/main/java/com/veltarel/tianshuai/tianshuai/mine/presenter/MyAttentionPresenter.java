/*
 * Connects the attention and fans screen to its model: calls from the view go to the model, and
 * the model's listener callbacks come back here and are passed on to the view. Both list loads,
 * attention and fans, show the progress indicator before asking the model, and onSuccess or
 * onError hides it before handing over the bean or throwable. Follow requests do not use the
 * indicator. Their outcome returns through onFollowSuccess or onFollowError, carrying the row
 * position and item the request was made for.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.entity.MyAttentionBean;
import com.veltarel.tianshuai.tianshuai.mine.model.MyAttentionModel;
import com.veltarel.tianshuai.tianshuai.mine.model.MyAttentionModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.MyAttentionViewImpl;

public class MyAttentionPresenter extends BasePresenter implements MyAttentionPresenterImpl, MyAttentionModel.OnRequestListener {
    private MyAttentionViewImpl mAttentionView;
    private MyAttentionModelImpl mAttentionModel;

    public MyAttentionPresenter(MyAttentionViewImpl myAttentionView) {
        mAttentionView = myAttentionView;
        // The model gets this presenter as its listener, so every result it reports arrives in the
        // callbacks below.
        mAttentionModel = new MyAttentionModel(this);
    }

    @Override
    public void getMyAttentionResult(String uid) {
        mAttentionView.showProgress();
        mAttentionModel.getMyAttentionResult(uid);
    }

    @Override
    public void getMyFansResult(String uid) {
        mAttentionView.showProgress();
        mAttentionModel.getMyFansResult(uid);
    }

    @Override
    public void requestFollow(String uid, MyAttentionBean.DataBean.ConcernBean bean, int position, int type) {
        mAttentionModel.requestFollow(uid, bean, position, type);
    }


    @Override
    public void onSuccess(MyAttentionBean attentionBean) {
        mAttentionView.hideProgress();
        mAttentionView.onRequestSuccess(attentionBean);
    }

    @Override
    public void onError(Throwable e) {
        mAttentionView.hideProgress();
        mAttentionView.onRequestFailed(e);
    }

    @Override
    public void onFollowSuccess(FollowResultBean bean, int position, MyAttentionBean.DataBean.ConcernBean concernBean) {
        mAttentionView.onFollowSuccess(bean, position, concernBean);
    }

    @Override
    public void onFollowError(Throwable t) {
        mAttentionView.onFollowError(t);
    }
}
