/*
 * Backs a personal data card: it loads a user's profile card, checks whether two users are
 * friends, and deletes a friend, each through PersonalDataCardModel. The model answers through
 * onSuccess, isFriend(CommonBean), onDelSuccess and onError, which forward to the view. Progress
 * is shown for the profile load and the friend deletion, and onDelSuccess and onError hide it. The
 * friend check runs without the indicator.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalDataCardBean;
import com.veltarel.tianshuai.tianshuai.mine.model.PersonalDataCardModel;
import com.veltarel.tianshuai.tianshuai.mine.model.PersonalDataCardModelImpl;
import com.veltarel.tianshuai.tianshuai.mine.view.PersonalDataCardViewImpl;

public class PersonalDataCardPresenter extends BasePresenter implements PersonalDataCardPresenterImpl, PersonalDataCardModel.OnRequestListener {
    private PersonalDataCardViewImpl mView;
    private PersonalDataCardModelImpl mModel;

    public PersonalDataCardPresenter(PersonalDataCardViewImpl view) {
        mView = view;
        mModel = new PersonalDataCardModel(this);
    }

    @Override
    public void getPersonalInfoBean(String uid) {
        mView.showProgress();
        mModel.getPersonalInfoBean(uid);
    }

    @Override
    public void isFriend(String mUid, String toUid) {
        mModel.isFriend(mUid, toUid);
    }

    @Override
    public void getDelFriendRequestResult(String mUid, String toUid) {
        mView.showProgress();
        mModel.getDelFriendRequestResult(mUid, toUid);
    }


    @Override
    public void onSuccess(PersonalDataCardBean dataCardBean) {
        mView.onRequestSuccess(dataCardBean);
    }

    @Override
    public void onDelSuccess(CommonBean bean) {
        mView.hideProgress();
        mView.getDelFriendResult(bean);
    }

    /**
     * This overload is the model's callback. It is separate from isFriend(String, String), which
     * starts the check; the two share a name but differ by parameter type.
     */
    @Override
    public void isFriend(CommonBean bean) {
        mView.isFriend(bean);
    }

    @Override
    public void onError(Throwable e) {
        mView.hideProgress();
        mView.onRequestFailed(e);
    }
}
