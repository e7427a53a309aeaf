/*
 * Fetches the attention data for one user id from DataManager and passes the result to a listener
 * supplied at construction. The request is subscribed on the io scheduler and observed on the
 * Android main thread, so both listener callbacks run on the main thread. Each call to
 * getPersonalAttentionResult starts its own subscription. The observer is not stored anywhere, so
 * a request runs until its observable ends.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.PersonalAttentionBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class PersonalAttentionModel implements PersonalAttentionModelImpl{

    private static final String TAG = "PersonalAttentionModel";

    public interface OnRequestListener {
        void onSuccess(PersonalAttentionBean personalAttentionBean);
        void onError(Throwable e);
    }

    /**
     * May be null. Every callback checks it first, so with a null listener both results and errors
     * are dropped.
     */
    private OnRequestListener mListener;

    public PersonalAttentionModel(OnRequestListener onRequestListener) {
        mListener = onRequestListener;
    }

    @Override
    public void getPersonalAttentionResult(String uid) {

        Observable<PersonalAttentionBean> loginResult = DataManager.getPersonalAttention(uid);
        // subscribeOn moves the upstream work onto the io pool, and observeOn moves onNext,
        // onError and onComplete to the main thread.
        Observable<PersonalAttentionBean> signUpBeanObservable =
                loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<PersonalAttentionBean>() {
            @Override
            public void onNext(@NonNull PersonalAttentionBean personalAttentionBean) {
                if(mListener != null)
                    mListener.onSuccess(personalAttentionBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if(mListener != null)
                    mListener.onError(e);
            }

            @Override
            public void onComplete() {
                // Completion only logs. The listener has no completion callback, so onSuccess is
                // its only sign that the request succeeded.
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }
}
