/*
 * Loads one activity by its id through ApiServiceManager, passing a fixed base URL. The call runs
 * on an RxJava IO thread and delivers on the Android main thread to the OnRequestListener given at
 * construction.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.PersonalActivityBean;
import com.veltarel.tianshuai.tianshuai.retrofit.ApiServiceManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class PersonalActivityModel implements PersonalActivityModelImpl {

    private static final String TAG = "PersonalActivityModel";
    /**
     * Null-checked before each callback, so without a listener the result and any error are
     * dropped.
     */
    private OnRequestListener mListener;

    public PersonalActivityModel(OnRequestListener listener) {
        this.mListener = listener;
    }

    @Override
    public void getPersonalActivityResult(final String actId) {
        // actId is the only request parameter besides the base URL.
        Observable<PersonalActivityBean> signUpBeanObservable =
                ApiServiceManager.getPersonalActivityResult("http://www.app-backend.example/index.php/Home/", actId);
        Observable<PersonalActivityBean> observable = signUpBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new DisposableObserver<PersonalActivityBean>() {
            @Override
            public void onNext(@NonNull PersonalActivityBean personalActivityBean) {
                if (mListener != null) {
                    mListener.onSuccess(personalActivityBean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Errors are forwarded to the listener without logging.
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
        void onSuccess(PersonalActivityBean personalActivityBean);
        void onError(Throwable e);
    }
}
