/*
 * Fetches home page data through DataManager and hands it to a CallBack on the Android main
 * thread. Both methods build the same kind of observer: each emitted HomeBean goes to result, any
 * error goes to error, and completion does nothing.
 */
package com.veltarel.tianshuai.tianshuai.home.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.entity.HomeBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class HomeModelImpl implements IHomeModel {

    @Override
    public void getHomeContent(String uid, final CallBack callBack) {
        DisposableObserver<HomeBean> observer = new DisposableObserver<HomeBean>() {
            @Override
            public void onNext(HomeBean homeBean) {
                callBack.result(homeBean);
            }

            @Override
            public void onError(Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        // The request runs on the io scheduler and its reply is switched to the main thread, so
        // the callback may touch views directly.
        DataManager.getHomeContent(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getHomeList(int page, final CallBack callBack) {
        DisposableObserver<HomeBean> observer = new DisposableObserver<HomeBean>() {
            @Override
            public void onNext(HomeBean homeBean) {
                callBack.result(homeBean);
            }

            @Override
            public void onError(Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        // Same threading as getHomeContent; page is passed through unchanged, with no check on its
        // range.
        DataManager.getHomeList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
