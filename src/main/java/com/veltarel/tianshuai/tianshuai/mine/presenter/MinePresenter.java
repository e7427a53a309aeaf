/*
 * Drives the personal profile screen. It loads profile info, checks whether one user follows
 * another, and sets a follow, all through MineModel. Only the profile load shows progress. Follow
 * checks and follow results go straight to the view.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.FollowBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalInfoBean;
import com.veltarel.tianshuai.tianshuai.mine.model.MineModel;
import com.veltarel.tianshuai.tianshuai.mine.model.MineModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.MineViewImpl;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

public class MinePresenter extends BasePresenter implements MinePresenterImpl
                                ,MineModel.OnRequestListener {

    private MineViewImpl mMineView;
    private MineModelImpl mMineModel;

    public MinePresenter(MineViewImpl mineView){
        mMineView = mineView;
        mMineModel = new MineModel(this);

    }

    @Override
    public void getPersonalInfoResult(String uid) {
        mMineView.showProgress();
        mMineModel.getPersonalInfoResult(uid);
    }

    /**
     * Shows no progress indicator. The answer arrives later in isFollowed(FollowBean).
     */
    @Override
    public void isFollowed(String uid, String objid) {
        mMineModel.isFollowed(uid, objid);
    }

    /**
     * Reduces the reply to a boolean. Code 1 means followed, and any other code, such as 0 or 2,
     * means not followed.
     */
    @Override
    public void isFollowed(FollowBean bean) {
        LogUtils.i(String.valueOf(bean.getCode()),"minePresenter");
        mMineView.isFollowed(bean.getCode() == 1);
    }

    /**
     * Passes the result bean through unchanged, without touching progress.
     */
    @Override
    public void followResult(FollowResultBean bean) {
        mMineView.getFollowResult(bean);
    }

    @Override
    public void onSuccess(PersonalInfoBean bean) {
        mMineView.hideProgress();
        mMineView.onRequestSuccess(bean);
    }



    /**
     * Hides progress before reporting, matching the indicator that getPersonalInfoResult shows.
     */
    @Override
    public void onError(Throwable e) {
        mMineView.hideProgress();
        mMineView.onRequestFailed(e);
    }

    /**
     * Public but not part of MinePresenterImpl, so callers need a MinePresenter reference to use
     * it.
     */
    public void setFollowed(String uid,String objid){
        mMineModel.setFollowed(uid,objid);
    }

}
