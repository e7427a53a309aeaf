/*
 * Fetches identification info for a user id and role through DataManager and passes the result to
 * an OnRequestListener supplied at construction. The request is subscribed on the RxJava IO
 * scheduler and observed on the Android main thread, so onSuccess and onError run on the UI
 * thread.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.IdentificationInfoBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class IdentificationInfoModel implements IdentificationInfoModelImpl{
    private static final String TAG = "IdentificationInfoModel";
    /**
     * Null is accepted; the observer checks it before every callback, and without a listener the
     * result is simply discarded.
     */
    private OnRequestListener mListener;

    public IdentificationInfoModel(OnRequestListener listener){
        mListener = listener;
    }

    @Override
    public void getIdentificationInfo(String uid, String role) {
        Observable<IdentificationInfoBean> observable = DataManager.getIdentificationInfo(uid, role);
        // subscribeOn moves the subscription and upstream work off the caller's thread; observeOn
        // hands each emission and the error back to the main thread for the listener.
        Observable<IdentificationInfoBean> subscribeOn = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        subscribeOn.subscribe(new DisposableObserver<IdentificationInfoBean>() {
            @Override
            public void onNext(@NonNull IdentificationInfoBean bean) {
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
                // Only logged; completion never reaches the listener.
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });

    }

    public  interface OnRequestListener{
        void onSuccess(IdentificationInfoBean bean);
        void onError(Throwable e);
    }
}
