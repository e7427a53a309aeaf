/*
 * Sends a login request with phone number and password through DataManager and reports the
 * LoginBean or the error to an OnLoginListener given at construction. Work runs on the RxJava IO
 * scheduler, and callbacks arrive on the Android main thread.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.LoginBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class LoginModel implements LoginModelImpl{
    private static final String TAG = "LoginModel";
    /**
     * Optional; with a null listener the request still runs but its outcome is discarded.
     */
    private OnLoginListener mOnLoginListener;

    public LoginModel(OnLoginListener onLoginListener){
        mOnLoginListener = onLoginListener;
    }

    @Override
    public void getLoginResult(String tel, String pass) {

        // tel and pass go to DataManager exactly as passed in; no hashing or checking of empty
        // values happens here.
        Observable<LoginBean> loginResult = DataManager.getLoginResult(tel,pass);
        Observable<LoginBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<LoginBean>() {
            @Override
            public void onNext(@NonNull LoginBean loginBean) {
                if(mOnLoginListener != null){
                    mOnLoginListener.onSuccess(loginBean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if(mOnLoginListener != null){
                    mOnLoginListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                // Only logs; the listener learns of success through onSuccess, not through
                // completion.
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    public  interface OnLoginListener{
        void onSuccess(LoginBean loginBean);
        void onError(Throwable e);
    }
}
