/*
 * Fetches app version information and checks a user's login state by uid, sending each result to
 * its own listener method while both share one error callback. Both requests run on the RxJava IO
 * scheduler and deliver on the Android main thread, so the listener can act on the UI directly.
 * The two calls are independent and may be made in any order. Because onError is shared, the
 * listener cannot tell from that callback alone which request failed.
 */
package com.veltarel.tianshuai.tianshuai.model;

import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.VersionInfoBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MainModel implements MainModelImpl {

    /**
     * Null-checked in each callback; with null, the requests still go out but their results are
     * discarded.
     */
    private OnMainResponseListener mListener;
    private static final String TAG="MainModel";

    public MainModel(OnMainResponseListener listener) {
        mListener = listener;
    }

    @Override
    public void getVersionInfo() {

        Observable<VersionInfoBean> response = DataManager.getVersionInfo();
        // Without observeOn the listener would be called on an IO thread, and Android does not
        // allow view updates from there.
        Observable<VersionInfoBean> observable = response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new DisposableObserver<VersionInfoBean>() {
            @Override
            public void onNext(@NonNull VersionInfoBean bean) {
                if (mListener != null) {
                    mListener.onGetVersionInfoSuccess(bean);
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
                LogUtils.i("===================== onComplete =======================", TAG);
            }
        });
    }

    @Override
    public void getLoginState(String uid) {

        // The reply is a CodeBean, passed unchanged to onGetLoginStateSuccess.
        Observable<CodeBean> response = DataManager.getLoginState(uid);
        Observable<CodeBean> observable = response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new DisposableObserver<CodeBean>() {
            @Override
            public void onNext(@NonNull CodeBean bean) {
                if (mListener != null) {
                    mListener.onGetLoginStateSuccess(bean);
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
                LogUtils.i("===================== onComplete =======================", TAG);
            }
        });
    }


    public interface OnMainResponseListener {
        void onGetVersionInfoSuccess(VersionInfoBean bean);

        void onGetLoginStateSuccess(CodeBean bean);

        void onError(Throwable e);
    }
}
