/*
 * Fetches one page of all HuoDong items and reports it through a CallBack. getAllHuoDong wraps the
 * callback in an observer: onNext passes the HuoDongItemBean to result, and onError passes the
 * Throwable to error. The observer then subscribes with the work on the RxJava IO scheduler and
 * delivery on the Android main thread.
 */
package com.veltarel.tianshuai.tianshuai.huodong.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongItemBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class HuoDongAllModel implements HuoDongAllModelImpl {
    @Override
    public void getAllHuoDong(int firstRow, int listRows, final CallBack callBack) {
        DisposableObserver<HuoDongItemBean> observer = new DisposableObserver<HuoDongItemBean>() {
            @Override
            public void onNext(@NonNull HuoDongItemBean huoDongItemBean) {
                callBack.result(huoDongItemBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            // Completion is ignored, so an observable that completes without emitting causes no
            // callback at all.
            @Override
            public void onComplete() {

            }
        };

        // firstRow and listRows are passed on unchecked, so any paging limits are not enforced
        // here.
        DataManager.getAllHuoDong(firstRow, listRows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
