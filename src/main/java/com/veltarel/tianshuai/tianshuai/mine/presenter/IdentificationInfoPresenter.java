/*
 * Loads a user's identification details of a given type through IdentificationInfoModel. It passes
 * the IdentificationInfoBean or the error to the view, showing progress while the request runs.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.IdentificationInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.model.IdentificationInfoModel;
import com.veltarel.tianshuai.tianshuai.mine.model.IdentificationInfoModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.IdentificationInfoViewImpl;

public class IdentificationInfoPresenter extends BasePresenter implements IdentificationInfoPresenterImpl
                                ,IdentificationInfoModel.OnRequestListener {

    private IdentificationInfoViewImpl mView;
    private IdentificationInfoModelImpl mModel;

    public IdentificationInfoPresenter(IdentificationInfoViewImpl view){
        mView = view;
        mModel = new IdentificationInfoModel(this);
    }


    /**
     * uid and type are forwarded unchanged, and the presenter does not interpret type.
     */
    @Override
    public void getIdentificationInfo(String uid, String type) {
        mView.showProgress();
        mModel.getIdentificationInfo(uid, type);
    }

    /**
     * Hiding progress first keeps it balanced with the one showProgress call per request.
     */
    @Override
    public void onSuccess(IdentificationInfoBean bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    @Override
    public void onError(Throwable throwable) {
        mView.hideProgress();
        mView.onRequestFailed(throwable);
    }
}
