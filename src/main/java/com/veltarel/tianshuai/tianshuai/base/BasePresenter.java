/*
 * Collects request subscriptions in one CompositeDisposable, created on first use, so they can all
 * be cancelled together.
 */
package com.veltarel.tianshuai.tianshuai.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Presenter的基类，统一管理请求的订阅
 */
public class BasePresenter {

    private CompositeDisposable mCompositeDisposable;

    public void addSubscription(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * 取消所有订阅
     */
    public void onUnsubscribe() {
        if (mCompositeDisposable != null) {
            // clear disposes the current subscriptions but leaves the container usable, so
            // addSubscription still works afterwards.
            mCompositeDisposable.clear();
        }
    }
}
