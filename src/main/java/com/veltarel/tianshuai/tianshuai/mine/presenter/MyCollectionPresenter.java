/*
 * Passes the collection screen's requests to MyCollectionModel and hands the model's replies back
 * to the view. Loading the collection shows the progress indicator, and the load ends in either
 * onSuccess or onError, which both hide it. Deleting an entry calls the model directly, and
 * onDelSuccess passes on the CommonBean without touching the indicator.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.MyCollectionBean;
import com.veltarel.tianshuai.tianshuai.mine.model.MyCollectionModel;
import com.veltarel.tianshuai.tianshuai.mine.view.MyCollectionViewImpl;

public class MyCollectionPresenter implements MyCollectionPresenterImpl,MyCollectionModel.OnRequestListener{
    private MyCollectionViewImpl mCollectionView;
    private MyCollectionModel mCollectionModel;

    public MyCollectionPresenter(MyCollectionViewImpl myCollectionView) {
        mCollectionView = myCollectionView;
        // Passing this as the listener makes the model report both list and delete results to this
        // instance.
        mCollectionModel = new MyCollectionModel(this);
    }

    @Override
    public void getCollectionResult(String uid) {
        mCollectionView.showProgress();
        mCollectionModel.getCollectionResult(uid);
    }

    @Override
    public void getDelResult(String id, String uid) {
        mCollectionModel.getDelResult(id,uid);
    }

    @Override
    public void onSuccess(MyCollectionBean collectionBean) {
        mCollectionView.hideProgress();
        mCollectionView.onRequestSuccess(collectionBean);
    }

    @Override
    public void onError(Throwable e) {
        mCollectionView.hideProgress();
        mCollectionView.onRequestFailed(e);
    }

    @Override
    public void onDelSuccess(CommonBean bean) {
        mCollectionView.onDelResult(bean);
    }
}
