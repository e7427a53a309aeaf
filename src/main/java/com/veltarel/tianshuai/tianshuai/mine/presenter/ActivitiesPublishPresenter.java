/*
 * Forwards the view's activity-list request to ActivitiesPublishModel and hands the outcome back,
 * with a progress indicator shown around each request.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.ActivitiesPublishBean;
import com.veltarel.tianshuai.tianshuai.mine.model.ActivitiesPublishModel;
import com.veltarel.tianshuai.tianshuai.mine.model.ActivitiesPublishModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.ActivitiesPublishViewImpl;

/**
 * Acts as the model's listener itself, so the model created in the constructor calls back into
 * onSuccess and onError here.
 */
public class ActivitiesPublishPresenter extends BasePresenter implements ActivitiesPublishPresenterImpl
                                ,ActivitiesPublishModel.OnRequestListener{

    private ActivitiesPublishViewImpl mView;
    private ActivitiesPublishModelImpl mModel;

    public ActivitiesPublishPresenter(ActivitiesPublishViewImpl view){
        mView = view;
        mModel = new ActivitiesPublishModel(this);
    }


    /**
     * Shows progress before the request. uid, type, star and num pass to the model unchanged and
     * in the same order.
     */
    @Override
    public void getActivitiesResult(String uid, String type, int star, int num) {
        mView.showProgress();
        mModel.getActivitiesResult(uid, type, star, num);
    }

    /**
     * Both the success and the error path hide progress before delivering, so each showProgress is
     * matched by exactly one hideProgress.
     */
    @Override
    public void onSuccess(ActivitiesPublishBean bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    @Override
    public void onError(Throwable e) {
        mView.hideProgress();
        mView.onRequestFailed(e);
    }
}
