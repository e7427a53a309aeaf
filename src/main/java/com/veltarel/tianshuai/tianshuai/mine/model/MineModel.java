/*
 * Runs three requests through DataManager: personal info, a follow-status query and a follow
 * request. Each result goes to its own method of the one OnRequestListener given at construction.
 * Every request is subscribed on the RxJava IO scheduler and observed on the Android main thread.
 * The calls are independent and can overlap, so results from different requests can arrive in any
 * order. All failures share onError.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.FollowBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalInfoBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MineModel implements MineModelImpl{
    private static final String TAG = "MineModel";
    /**
     * Null is allowed; every callback is then skipped and results are lost.
     */
    private OnRequestListener mListener;

    public MineModel(OnRequestListener listener){
        mListener = listener;
    }

    @Override
    public void getPersonalInfoResult(String uid) {

        // The same uid is passed as both arguments of DataManager.getPersonalInfoResult, so "42"
        // is sent as ("42", "42").
        Observable<PersonalInfoBean> result = DataManager.getPersonalInfoResult(uid, uid);
        Observable<PersonalInfoBean> signUpBeanObservable = result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<PersonalInfoBean>() {
            @Override
            public void onNext(@NonNull PersonalInfoBean bean) {
                if(mListener != null){
                    mListener.onSuccess(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if(mListener != null){
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    @Override
    public void isFollowed(String uid, String otherUid) {
        // uid and otherUid go to DataManager in the order received, and the FollowBean comes back
        // through isFollowed rather than onSuccess.
        Observable<FollowBean> result = DataManager.isFollowed(uid, otherUid);
        Observable<FollowBean> signUpBeanObservable = result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<FollowBean>() {
            @Override
            public void onNext(@NonNull FollowBean bean) {
                if(mListener != null){
                    mListener.isFollowed(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if(mListener != null){
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    @Override
    public void setFollowed(String fromUid, String toUid) {
        // fromUid and toUid go to DataManager.getFollowResult in that order; the outcome arrives
        // in followResult, not onSuccess.
        Observable<FollowResultBean> result = DataManager.getFollowResult(fromUid, toUid);
        Observable<FollowResultBean> signUpBeanObservable = result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<FollowResultBean>() {
            @Override
            public void onNext(@NonNull FollowResultBean bean) {
                if(mListener != null){
                    mListener.followResult(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The same onError serves all three requests, so the listener cannot tell which
                // one failed.
                if(mListener != null){
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    /**
     * Implementers receive all four callbacks on the main thread; onSuccess is used only for
     * personal info.
     */
    public  interface OnRequestListener{
        void onSuccess(PersonalInfoBean bean);
        void isFollowed(FollowBean bean);
        void onError(Throwable e);
        void followResult(FollowResultBean bean);
    }
}
