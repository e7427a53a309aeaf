/*
 * Requests the user's discovery list, and the deletion of one discovery, through DataManager. Each
 * request runs on an RxJava IO thread and delivers its result on the Android main thread. Results
 * go to the single OnRequestListener given at construction: the list to onSuccess and the deletion
 * reply to onDelSuccess. A failure of either request goes to the shared onError.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.MyDiscoveryBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的发现Model
 */

public class MyDiscoverModel implements MyDiscoverModelImpl {
    private static final String TAG = "MyDiscoverModel";
    /**
     * Set once in the constructor and may be null. Each callback checks it first, so with a null
     * listener results and errors are dropped and only completion is logged.
     */
    private OnRequestListener mListener;

    public MyDiscoverModel(OnRequestListener listener) {
        this.mListener = listener;
    }

    @Override
    public void getMyDiscoveries(String uid) {
        Observable<MyDiscoveryBean> myDiscoveryBeanObservable = DataManager.getMyDiscoveriesRequestResponse(uid);
        // subscribeOn moves the network call off the caller's thread. observeOn makes onNext,
        // onError and onComplete run on the main thread, where the listener can update views.
        Observable<MyDiscoveryBean> signUpBeanObservable = myDiscoveryBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<MyDiscoveryBean>() {
            @Override
            public void onNext(@NonNull MyDiscoveryBean myDiscoveryBean) {
                if (mListener != null) {
                    mListener.onSuccess(myDiscoveryBean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener != null) {
                    LogUtils.e(e.toString(), TAG);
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
    public void getDelDiscoveryResult(String id) {
        Observable<CodeBean> delMyDiscoveriesRequestResponse = DataManager.getDelMyDiscoveriesRequestResponse(id);
        // Uses the same threading as the list request. The id goes to DataManager unchanged, and
        // the CodeBean reply goes to onDelSuccess.
        Observable<CodeBean> signUpBeanObservable = delMyDiscoveriesRequestResponse.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<CodeBean>() {
            @Override
            public void onNext(@NonNull CodeBean codeBean) {
                if (mListener != null) {
                    mListener.onDelSuccess(codeBean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener != null) {
                    LogUtils.e(e.toString(), TAG);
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
     * Callbacks the owner implements; all three arrive on the main thread.
     */
    public interface OnRequestListener {
        void onSuccess(MyDiscoveryBean myDiscoveryBean);
        void onDelSuccess(CodeBean codeBean);
        void onError(Throwable e);
    }
}
