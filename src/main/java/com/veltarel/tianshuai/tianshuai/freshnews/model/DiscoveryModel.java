/*
 * Serves the Discovery list: it fetches a page of posts and checks or sends praise for a single
 * post. Each call goes through DataManager with the request on the io scheduler, and its bean or
 * Throwable reaches the CallBack on the main thread. No state is kept between calls.
 * getDiscoveryIsPraise and praiseDiscovery repeat the same requests as DiscoveryDetailModel, so
 * changes have to be made in both places.
 */
package com.veltarel.tianshuai.tianshuai.freshnews.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryIsPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.FreshNewsListBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class DiscoveryModel implements DiscoveryModelImpl {

    /**
     * userid, f_page, f_num and f_mostpraise go unchanged to getFreshNewsList. Their meaning,
     * including that of the int f_mostpraise, is decided there rather than here. The result is a
     * FreshNewsListBean.
     */
    @Override
    public void getDiscoverys(String userid, int f_page, int f_num, int f_mostpraise, final CallBack callBack) {
        // onComplete does nothing, so a stream that finishes without emitting never reaches the
        // CallBack.
        DisposableObserver<FreshNewsListBean> disposableObserver = new DisposableObserver<FreshNewsListBean>() {
            @Override
            public void onNext(@NonNull FreshNewsListBean freshNewsListBean) {
                callBack.result(freshNewsListBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn moves the request off the main thread, and observeOn brings the callbacks
        // back to it.
        DataManager.getFreshNewsList(userid,f_page,f_num,f_mostpraise)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }

    /**
     * A successful check arrives as a DiscoveryIsPraiseBean through callBack.result. A failed
     * request arrives through callBack.error.
     */
    @Override
    public void getDiscoveryIsPraise(String u_id, String f_id, final CallBack callBack) {
        DisposableObserver<DiscoveryIsPraiseBean> disposableObserver = new DisposableObserver<DiscoveryIsPraiseBean>() {
            @Override
            public void onNext(@NonNull DiscoveryIsPraiseBean discoveryIsPraiseBean) {
                callBack.result(discoveryIsPraiseBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getDiscoveryIsPraiseResult(u_id,f_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }

    /**
     * Each call sends a new praise request. Repeated taps are not filtered here.
     */
    @Override
    public void praiseDiscovery(String u_id, String f_id, final CallBack callBack) {
        DisposableObserver<DiscoveryPraiseBean> disposableObserver = new DisposableObserver<DiscoveryPraiseBean>() {
            @Override
            public void onNext(@NonNull DiscoveryPraiseBean discoveryPraiseBean) {
                callBack.result(discoveryPraiseBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getDiscoveryPraiseResult(u_id,f_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }
}
