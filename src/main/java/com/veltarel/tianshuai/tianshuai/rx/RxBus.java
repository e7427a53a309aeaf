/*
 * A process-wide event bus built on one PublishSubject. post pushes an event to every current
 * subscriber, and doSubscribe filters events by class and delivers them on the main thread. The
 * subscription map lets a caller group its Disposables under one key and drop them all at once.
 * Callers pass what doSubscribe returns to addSubscription, then later call unSubscribe with the
 * same key.
 */
package com.veltarel.tianshuai.tianshuai.rx;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：post发送事件，doSubscribe按类型接收（在主线程回调），
 * 订阅按订阅者保存，unSubscribe时取消
 */
public class RxBus {

    /**
     * Volatile so that the double-checked locking below never exposes a half-built instance.
     */
    private static volatile RxBus instance;

    /**
     * Serialized so that posts from several threads reach observers one at a time; as a
     * PublishSubject it delivers only events posted after subscribing.
     */
    private final Subject<Object> mSubject = PublishSubject.create().toSerialized();
    private final HashMap<Object, CompositeDisposable> mSubscriptions = new HashMap<>();

    public static RxBus getInstanceBus() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        mSubject.onNext(event);
    }

    public <T> Disposable doSubscribe(Class<T> type, Consumer<T> next, Consumer<Throwable> error) {
        // ofType keeps events that are instances of type, subclasses included; an exception thrown
        // by next ends that subscription and goes to error.
        return mSubject.ofType(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error);
    }

    public synchronized void addSubscription(Object subscriber, Disposable disposable) {
        CompositeDisposable disposables = mSubscriptions.get(subscriber);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            mSubscriptions.put(subscriber, disposables);
        }
        disposables.add(disposable);
    }

    public synchronized void unSubscribe(Object subscriber) {
        // Also removes the key, so the map stops holding the subscriber; an unknown key does
        // nothing.
        CompositeDisposable disposables = mSubscriptions.remove(subscriber);
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
