/*
 * Loads pages of HuoDong items for one id and sends collect requests, using two reporting paths.
 * Page results go to the OnRequestListener given at construction, and collect results go to a
 * CallBack passed with each call. Both requests subscribe on the RxJava IO scheduler, deliver on
 * the Android main thread and ignore completion.
 */
package com.veltarel.tianshuai.tianshuai.huodong.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongCollectBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongItemBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class HuoDongItemModel implements HuoDongItemModelImpl {

    /**
     * Set once in the constructor and used without a null check, so it must be non-null before any
     * page request is made.
     */
    private OnRequestListener mListener;

    public HuoDongItemModel(OnRequestListener listener) {
        this.mListener = listener;
    }

    /**
     * type is never sent to DataManager. The observer captures it and echoes it back, so a call
     * with type 2 reports onSuccess(bean, 2), letting one listener tell apart replies to different
     * requests.
     */
    @Override
    public void getHuoDong(String id, int firstRow, int listRows, final int type) {
        DisposableObserver<HuoDongItemBean> observer = new DisposableObserver<HuoDongItemBean>() {
            @Override
            public void onNext(@NonNull HuoDongItemBean bean) {
                mListener.onSuccess(bean, type);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mListener.onError(e);
            }

            @Override
            public void onComplete() {

            }
        };

        DataManager.getHuoDongItem(id, firstRow, listRows).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Does not use mListener; the collect result reaches only the callBack passed in.
     */
    @Override
    public void collectHuoDong(String uid, String aid, final CallBack callBack) {
        DisposableObserver<HuoDongCollectBean> observer = new DisposableObserver<HuoDongCollectBean>() {
            @Override
            public void onNext(@NonNull HuoDongCollectBean huoDongCollectBean) {
                callBack.result(huoDongCollectBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };

        DataManager.getHuoDongCollectResult(uid, aid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public interface OnRequestListener {
        void onSuccess(HuoDongItemBean bean, int type);

        void onError(Throwable e);
    }
}
