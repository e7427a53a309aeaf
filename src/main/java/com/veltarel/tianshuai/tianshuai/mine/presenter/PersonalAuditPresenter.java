/*
 * Sends a paged audit data request (uid, content, keyword, pageSize, num) to PersonalAuditModel
 * and passes the outcome to the view. The progress indicator is shown before the request and
 * hidden in both onRequestDataSuccess and onRequestDataFailed.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.PersonalAuditBean;
import com.veltarel.tianshuai.tianshuai.mine.model.PersonalAuditModel;
import com.veltarel.tianshuai.tianshuai.mine.model.PersonalAuditModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.PersonalAuditViewImpl;

public class PersonalAuditPresenter extends BasePresenter implements PersonalAuditPresenterImpl, PersonalAuditModel.OnPersonalAuditResponseListener {
    private PersonalAuditViewImpl mView;
    private PersonalAuditModelImpl mModel;

    public PersonalAuditPresenter(PersonalAuditViewImpl view) {
        mView = view;
        mModel = new PersonalAuditModel(this);
    }

    @Override
    public void requestData(String uid, String content, String keyword, int pageSize, int num) {
        mView.showProgress();
        // Arguments pass to the model in the order they arrive. The interface names them mUid,
        // toUid, type, page and num, but only their positions matter.
        mModel.requestData(uid, content, keyword, pageSize, num);
    }

    @Override
    public void onRequestDataSuccess(PersonalAuditBean auditBean) {
        mView.hideProgress();
        mView.onRequestSuccess(auditBean);
    }

    @Override
    public void onRequestDataFailed(Throwable e) {
        mView.hideProgress();
        mView.onRequestFailed(e);
    }
}
