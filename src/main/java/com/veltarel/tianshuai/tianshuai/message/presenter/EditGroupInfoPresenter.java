/*
 * Forwards an edit of a group's name, details and notice from the view to EditGroupInfoModel and
 * reports the outcome back. The presenter registers itself as the model's listener. The request
 * shows a progress indicator, which both onSuccess and onError hide before notifying the view.
 */
package com.veltarel.tianshuai.tianshuai.message.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.message.model.EditGroupInfoModel;
import com.veltarel.tianshuai.tianshuai.message.model.EditGroupInfoModelImpl;
import com.veltarel.tianshuai.tianshuai.message.view.EditGroupInfoViewImpl;

public class EditGroupInfoPresenter extends BasePresenter implements EditGroupInfoPresenterImpl, EditGroupInfoModel.OnRequestListener {

    private EditGroupInfoViewImpl mView;
    private EditGroupInfoModelImpl mModel;


    public EditGroupInfoPresenter(EditGroupInfoViewImpl view){
        this.mView = view;
        // Passing this makes the presenter the receiver of the model's onSuccess and onError.
        mModel = new EditGroupInfoModel(this);
    }
    @Override
    public void getEditGroupInfoRequestResponse(String uid, String fid, String gid, String groupName, String groupDetails, String groupNotice) {
        mView.showProgress();
        mModel.getEditGroupInfoRequestResponse(uid,fid,gid,groupName,groupDetails,groupNotice);
    }

    @Override
    public void onSuccess(CommonBean bean) {
        mView.hideProgress();
        mView.onRequestSuccess(bean);
    }

    @Override
    public void onError(Throwable throwable) {
        mView.hideProgress();
        mView.onRequestFailed(throwable);
    }
}
