/*
 * Sends two requests through DataManager: a safe-code request by email, and a password change with
 * email, new password and safe code. Results go to the single OnRequestListener given at
 * construction. Each method builds an Observable, subscribes it on the RxJava IO scheduler and
 * observes on the Android main thread, so listener callbacks run on the UI thread. The model keeps
 * no request state and enforces no order between the two calls.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;
import com.veltarel.tianshuai.tianshuai.util.MD5Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ForgetPasswordModel implements ForgetPasswordModelImpl{
    private static final String TAG = "ForgetPasswordModel";
    /**
     * May be null; every callback checks it first, so with a null listener the requests still run
     * and their results are dropped.
     */
    private OnRequestListener mListener;

    public ForgetPasswordModel(OnRequestListener listener){
        mListener = listener;
    }

    @Override
    public void getEditPasswordResult(String email, String pass, String safeCode) {

        // Only the password passes through MD5Utils.getMd5Value before it reaches DataManager;
        // email and safe code are sent exactly as given.
        Observable<CommonBean> loginResult = DataManager.getEditPasswordResult(email, MD5Utils.getMd5Value(pass), safeCode);
        Observable<CommonBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<CommonBean>() {
            @Override
            public void onNext(@NonNull CommonBean bean) {
                if(mListener != null){
                    mListener.onEditSuccess(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Errors from both requests land in the same onError, so the listener cannot tell
                // from this callback alone which request failed.
                if(mListener != null){
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                // Completion is only logged, and the listener has no completion callback; after an
                // error RxJava does not call onComplete.
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    @Override
    public void getSafeCodeResult(String email) {
        Observable<CommonBean> loginResult = DataManager.getSafeCodeResult(email);
        Observable<CommonBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<CommonBean>() {
            @Override
            public void onNext(@NonNull CommonBean bean) {
                if(mListener != null){
                    mListener.onGetSafeCodeSuccess(bean);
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

    public  interface OnRequestListener{
        void onEditSuccess(CommonBean bean);
        void onGetSafeCodeSuccess(CommonBean bean);
        void onError(Throwable e);
    }
}
