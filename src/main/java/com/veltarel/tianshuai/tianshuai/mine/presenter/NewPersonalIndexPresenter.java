/*
 * Presents a user's personal home page: profile info, a paged list of dynamics, deleting dynamics
 * or relays, liking, and following. Every request goes through NewPersonalIndexModel. The model
 * reports back through the listener callbacks implemented here, and each one is forwarded to the
 * matching view method. Only the dynamics load uses the progress indicator, which is shown on
 * request and hidden on its success or error. Profile, delete, like and follow calls run without
 * it.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalDynamicBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.model.NewPersonalIndexModel;
import com.veltarel.tianshuai.tianshuai.mine.model.NewPersonalIndexModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.NewPersonalIndexViewImpl;

public class NewPersonalIndexPresenter extends BasePresenter implements NewPersonalIndexPresenterImpl, NewPersonalIndexModel.OnPersonalIndexRequestListener {
    private NewPersonalIndexViewImpl mView;
    private NewPersonalIndexModelImpl mModel;

    public NewPersonalIndexPresenter(NewPersonalIndexViewImpl view) {
        mView = view;
        mModel = new NewPersonalIndexModel(this);
    }

    @Override
    public void getPersonalDynamicResult(String uid, String lId, int num, int pageSize) {
        mView.showProgress();
        mModel.getPersonalDynamicResult(uid, lId, num, pageSize);
    }

    @Override
    public void getUserInfo(String uid, String aUid) {
        mModel.getUserInfo(uid, aUid);
    }

    @Override
    public void deleteRelay(String uid, String ridAid, int position) {
        // The list position travels with the request to the model; a position is what
        // onDelDynamicSuccess later hands back to the view.
        mModel.deleteRelay(uid, ridAid, position);
    }

    @Override
    public void deleteDynamic(String uid, String aid, int position) {
        mModel.deleteDynamic(uid, aid, position);
    }

    @Override
    public void setLikeState(String uid, String aid, String toId, String rid) {
        mModel.setLikeState(uid, aid, toId, rid);
    }

    @Override
    public void setFollowed(String uid, String toUid) {
        mModel.setFollowed(uid, toUid);
    }

    /**
     * Profile results skip the progress indicator, matching getUserInfo, which never shows it.
     */
    @Override
    public void getPersonalInfoSuccess(PersonalInfoBean personalInfoBean) {
        mView.onRequestSuccess(personalInfoBean);
    }

    @Override
    public void getPersonalInfoError(Throwable t) {
        mView.onRequestFailed(t);
    }

    @Override
    public void getPersonalDynamicSuccess(PersonalDynamicBean personalDynamicBean) {
        mView.hideProgress();
        mView.getDynamicsSuccess(personalDynamicBean);
    }

    @Override
    public void getPersonalDynamicError(Throwable t) {
        mView.hideProgress();
        mView.getDynamicsError(t);
    }

    /**
     * Passes on the position the model reports alongside the CommonBean, so the view can find the
     * removed item in its list.
     */
    @Override
    public void onDelDynamicSuccess(CommonBean commonBean, int position) {
        mView.onDelDynamicSuccess(commonBean, position);
    }

    @Override
    public void onDelDynamicError(Throwable t) {
        mView.onDelDynamicError(t);
    }

    /**
     * Follow results carry only the FollowResultBean, with no list position, unlike delete
     * results.
     */
    @Override
    public void onFollowSuccess(FollowResultBean bean) {
        mView.onFollowSuccess(bean);
    }

    @Override
    public void onFollowError(Throwable t) {
        mView.onFollowError(t);
    }
}
