/*
 * Backs a personal data card with three independent requests: loading the card for an id, checking
 * whether one user is a friend of another, and deleting that friendship. Each method gets an
 * observable from DataManager, runs it on the io scheduler, observes it on the main thread and
 * sends onNext to its own listener callback (onSuccess, isFriend or onDelSuccess). All three share
 * the single onError callback, so the listener cannot tell from an error which request failed.
 * Calls need no set order and may overlap, and their results arrive in whatever order the
 * responses come back.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalDataCardBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class PersonalDataCardModel implements PersonalDataCardModelImpl{

    private static final String TAG = "PersonalDataCardModel";

    /**
     * Each request kind has its own success callback. isFriend and onDelSuccess both receive a
     * CommonBean and are told apart only by which method is called.
     */
    public interface OnRequestListener {
        void onSuccess(PersonalDataCardBean personalDataCardBean);
        void isFriend(CommonBean isFriend);
        void onDelSuccess(CommonBean commonBean);
        void onError(Throwable e);
    }

    /**
     * Null is allowed; each observer checks it before calling, so results are dropped when it is
     * null.
     */
    private OnRequestListener mListener;

    public PersonalDataCardModel(OnRequestListener onRequestListener) {
        mListener = onRequestListener;
    }

    @Override
    public void getPersonalInfoBean(String id) {

        Observable<PersonalDataCardBean> loginResult = DataManager.getPersonalCardInfoResult(id);
        Observable<PersonalDataCardBean> signUpBeanObservable =
                loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<PersonalDataCardBean>(){
            @Override
            public void onNext(@NonNull PersonalDataCardBean personalDataCardBean) {
                if(mListener != null)
                    mListener.onSuccess(personalDataCardBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if(mListener != null)
                    mListener.onError(e);
            }

            @Override
            public void onComplete() {
                // Completion only logs. Each request reports success solely through its onNext.
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    /**
     * Passes fUid and toUid to DataManager in the order received and hands the raw CommonBean to
     * listener.isFriend. Reading the answer out of the bean is left to the listener.
     */
    @Override
    public void isFriend(String fUid, String toUid) {
        Observable<CommonBean> loginResult = DataManager.isFriend(fUid, toUid);
        Observable<CommonBean> signUpBeanObservable =
                loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<CommonBean>(){
            @Override
            public void onNext(@NonNull CommonBean commonBean) {
                if(mListener != null)
                    mListener.isFriend(commonBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if(mListener != null)
                    mListener.onError(e);
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    /**
     * Takes the same argument pair as isFriend. The resulting CommonBean goes to onDelSuccess, and
     * any failure goes to the shared onError.
     */
    @Override
    public void getDelFriendRequestResult(String fUid, String toUid) {
        Observable<CommonBean> loginResult = DataManager.getDelFriendRequestResult(fUid, toUid);
        Observable<CommonBean> signUpBeanObservable =
                loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<CommonBean>() {
            @Override
            public void onNext(@NonNull CommonBean commonBean) {
                if(mListener != null)
                    mListener.onDelSuccess(commonBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if(mListener != null)
                    mListener.onError(e);
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }
}
