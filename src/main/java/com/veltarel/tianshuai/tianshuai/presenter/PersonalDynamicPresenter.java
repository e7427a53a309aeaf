/*
 * Serves a personal feed screen. It pages through a user's posts, sets likes, and deletes reposts
 * or original posts, forwarding each call straight to the model. Requests go out without showing
 * progress, and each result callback hides progress before handing the view its result. Delete
 * results go through getDelRelay and getDelNormal, and the page goes through onRequestSuccess.
 * setLikeState has no dedicated result callback in this class, only the shared onError.
 */
package com.veltarel.tianshuai.tianshuai.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalDynamicBean;
import com.veltarel.tianshuai.tianshuai.model.PersonalDynamicModel;
import com.veltarel.tianshuai.tianshuai.model.PersonalDynamicModelImpl;
import com.veltarel.tianshuai.tianshuai.view.PersonalDynamicViewImpl;

public class PersonalDynamicPresenter extends BasePresenter implements PersonalDynamicPresenterImpl, PersonalDynamicModel.OnRequestListener {

    private PersonalDynamicViewImpl mPersonalDynamicView;
    private PersonalDynamicModelImpl mPersonalDynamicModel;

    public PersonalDynamicPresenter(PersonalDynamicViewImpl personalDynamicView) {
        this.mPersonalDynamicView = personalDynamicView;
        mPersonalDynamicModel = new PersonalDynamicModel(this);
    }

    @Override
    public void getPersonalDynamicResult(String uid, String id, int lastItemId, int size) {
        // Paging values go to the model untouched; no bounds check on lastItemId or size happens
        // here.
        mPersonalDynamicModel.getPersonalDynamicResult(uid, id, lastItemId, size);
    }

    @Override
    public void setLikeState(String uid, String aid, String to_uid) {
        mPersonalDynamicModel.setLikeState(uid, aid, to_uid);
    }

    @Override
    public void deleteRelay(String uid, String aid, int position) {
        // The position goes to the model with the ids. onDelRelayResult and onDelNormalResult
        // carry only a CommonBean, so any row index the view needs comes from its own state.
        mPersonalDynamicModel.deleteRelay(uid, aid, position);
    }

    @Override
    public void deleteDynamic(String uid, String aid, int position) {
        mPersonalDynamicModel.deleteDynamic(uid, aid, position);
    }

    /**
     * Reposts and original posts report through separate callbacks, so the view can handle each
     * kind of delete with its own method.
     */
    @Override
    public void onDelRelayResult(CommonBean codeBean) {
        mPersonalDynamicView.hideProgress();
        mPersonalDynamicView.getDelRelay(codeBean);
    }

    @Override
    public void onDelNormalResult(CommonBean codeBean) {
        mPersonalDynamicView.hideProgress();
        mPersonalDynamicView.getDelNormal(codeBean);
    }


    @Override
    public void onSuccess(PersonalDynamicBean personalDynamicBean) {
        mPersonalDynamicView.hideProgress();
        mPersonalDynamicView.onRequestSuccess(personalDynamicBean);
    }

    @Override
    public void onError(Throwable e) {
        mPersonalDynamicView.hideProgress();
        mPersonalDynamicView.onRequestFailed(e);
    }

}
