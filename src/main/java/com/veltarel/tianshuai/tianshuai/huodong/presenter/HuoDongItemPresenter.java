/*
 * Fetches HuoDong items for a given id and page window through a listener-style model, then
 * forwards the outcome to the view. The presenter registers itself as the model's
 * OnRequestListener in the constructor, so onSuccess and onError are the return paths for
 * getHuoDong. Progress is shown before each request and hidden after either outcome.
 */
package com.veltarel.tianshuai.tianshuai.huodong.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongItemBean;
import com.veltarel.tianshuai.tianshuai.huodong.model.HuoDongItemModel;
import com.veltarel.tianshuai.tianshuai.huodong.model.HuoDongItemModelImpl;
import com.veltarel.tianshuai.tianshuai.huodong.view.HuoDongItemViewImpl;

import io.reactivex.disposables.Disposable;

public class HuoDongItemPresenter extends BasePresenter implements
        HuoDongItemPresenterImpl, HuoDongItemModel.OnRequestListener {

    public static final String TAG = "HuoDongItemPresenter";

    private HuoDongItemModelImpl mModel;
    private HuoDongItemViewImpl mView;

    public HuoDongItemPresenter(HuoDongItemViewImpl view) {
        mView = view;
        mModel = new HuoDongItemModel(this);
    }

    @Override
    public void getHuoDong(String id, int firstRow, int listRows, int type) {
        mView.showProgress();
        mModel.getHuoDong(id, firstRow, listRows, type);
    }

    @Override
    public void addSubscription(Disposable disposable) {
        super.addSubscription(disposable);
    }

    @Override
    public void onUnsubscribe() {
        super.onUnsubscribe();
    }

    @Override
    public void onSuccess(HuoDongItemBean bean, int type) {
        // Type 0 delivers a first-load result to onRequestSuccess; any other value goes to
        // refreshHuodongList.
        if (type == 0) {
            mView.onRequestSuccess(bean);
        } else {
            //刷新
            mView.refreshHuodongList(bean);
        }
        mView.hideProgress();
    }

    @Override
    public void onError(Throwable e) {
        mView.onRequestFailed(e);
        mView.hideProgress();
    }
}
