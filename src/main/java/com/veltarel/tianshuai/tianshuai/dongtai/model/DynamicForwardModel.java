/*
 * Sends one forward request to DataManager on the IO scheduler and hands the resulting bean, or
 * the failure, to the CallBack on the Android main thread. Nothing is stored, so each call is an
 * independent request.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.entity.DynamicForwardBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class DynamicForwardModel implements DynamicForwardModelImpl {

    @Override
    public void pushMyForward(String form_uid, String to_uid, String r_id, String content, final CallBack callBack) {
        DisposableObserver<DynamicForwardBean> observer = new DisposableObserver<DynamicForwardBean>() {
            @Override
            public void onNext(@NonNull DynamicForwardBean dynamicForwardBean) {
                callBack.result(dynamicForwardBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            // Completion is not handled, so a response stream that ends without a value produces
            // no callback at all.
            @Override
            public void onComplete() {

            }
        };
        DataManager.getForwardResult(form_uid, to_uid, r_id, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
