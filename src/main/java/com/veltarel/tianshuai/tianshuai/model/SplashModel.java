/*
 * Fetches the splash screen data and passes the typed reply to a listener set at construction. The
 * request runs on the RxJava IO scheduler, and the result or failure reaches the listener on the
 * Android main thread.
 */
package com.veltarel.tianshuai.tianshuai.model;

import com.veltarel.tianshuai.tianshuai.entity.SplashBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SplashModel implements SplashModelImpl {


    private static final String TAG = "SplashModel";
    /**
     * Set once in the constructor and null-checked in each callback, so with a null listener
     * getSplashInfo still runs but reports nothing.
     */
    private OnRequestListener mListener;

    public SplashModel(OnRequestListener listener) {
        this.mListener = listener;
    }

    @Override
    public void getSplashInfo() {

        Observable<SplashBean> observable = DataManager.getSplashInfo();
        // Each call makes a new subscription, so two calls give two separate subscriptions, and
        // each reports to the listener on its own.
        Observable<SplashBean> subscribeOn = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        subscribeOn.subscribe(new DisposableObserver<SplashBean>() {
            @Override
            public void onNext(@NonNull SplashBean bean) {
                if (mListener != null) {
                    mListener.onSuccess(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener != null) {
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }


    public interface OnRequestListener {

        void onSuccess(SplashBean bean);

        void onError(Throwable e);

    }
}
