/*
 * Requests the tab title list and the version info, and reports both to the OnRequestListener
 * supplied at construction. Each request subscribes on the RxJava IO scheduler and delivers on the
 * Android main thread. Tab titles arrive through onSuccess and version info through
 * onRequestVersionInfoSuccess. Errors from both go to the shared onError, which cannot tell which
 * request failed.
 */
package com.veltarel.tianshuai.tianshuai.huodong.model;

import android.util.Log;

import com.veltarel.tianshuai.tianshuai.entity.HuoDongTypeBean;
import com.veltarel.tianshuai.tianshuai.entity.VersionInfoBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class HuoDongModel implements HuoDongModelImpl {
    private static final String TAG = "HuoDongModel";

    /**
     * getVersionInfo checks this field for null before each call, but getTabTitles does not, so a
     * null listener only works if tab titles are never requested.
     */
    private OnRequestListener mListener;

    public HuoDongModel(OnRequestListener listener) {
        this.mListener = listener;
    }

    @Override
    public void getTabTitles() {
        DisposableObserver<HuoDongTypeBean> observer = new DisposableObserver<HuoDongTypeBean>() {
            @Override
            public void onNext(@NonNull HuoDongTypeBean huoDongType) {
                // Logs the item at index 1 of the number list when the reply has at least two entries.
                if (huoDongType.getData().getNumber().size() > 1) {
                    Log.i(TAG, huoDongType.getData().getNumber().get(1).getName().toString());
                }
                // Reached for every reply whatever the list size; a one-entry list skips the log
                // above but still gets here.
                mListener.onSuccess(huoDongType);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mListener.onError(e);
            }

            @Override
            public void onComplete() {

            }
        };

        // Passes 10, where HuoDongPublishModel.getHuoDongType passes 0 to the same DataManager
        // method.
        DataManager.getHuoDongType(10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getVersionInfo() {
        // Built in separate steps, but it forms the same chain as getTabTitles: subscription on
        // IO, delivery on the main thread.
        Observable<VersionInfoBean> response = DataManager.getVersionInfo();

        Observable<VersionInfoBean> observable = response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        observable.subscribe(new DisposableObserver<VersionInfoBean>() {
            @Override
            public void onNext(@NonNull VersionInfoBean bean) {
                if (mListener != null) {
                    mListener.onRequestVersionInfoSuccess(bean);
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
                // LogUtils.i is called with the message first and TAG second, the reverse of the
                // Log.i calls above.
                LogUtils.i("===================== onComplete =======================", TAG);
            }
        });
    }

    public interface OnRequestListener {
        void onSuccess(HuoDongTypeBean huoDongType);

        void onError(Throwable e);

        void onRequestVersionInfoSuccess(VersionInfoBean bean);
    }
}
