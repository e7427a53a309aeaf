/*
 * Sends reply requests for relayed dynamics through DataManager and reports each outcome to a
 * CallBack. Every method follows one path: it builds a fresh DisposableObserver, gets the request
 * stream from DataManager, runs it on RxJava's IO scheduler and receives it on the Android main
 * thread. Each emitted bean goes to callBack.result and any failure goes to callBack.error. No
 * state is kept between calls, and the subscription is not returned, so the caller gets no handle
 * to dispose it.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAddReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDeleteBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicRelayDetailBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class CommentRelayReplyModel implements CommentRelayReplyModelImpl {

    @Override
    public void addReply(String rid,String cid, String form_uid, String to_uid, String content, String registration_id, final CallBack callBack) {
        // A new observer is built for each call because a DisposableObserver accepts only one
        // subscription, so reusing one across requests would fail on the second.
        DisposableObserver<DynamicAddReplyBean> observer = new DisposableObserver<DynamicAddReplyBean>() {
            @Override
            public void onNext(@NonNull DynamicAddReplyBean dynamicAddReplyBean) {
                callBack.result(dynamicAddReplyBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            // Completion is not forwarded, so a stream that ends without emitting reaches the
            // callback through neither result nor error.
            @Override
            public void onComplete() {

            }
        };
                // subscribeOn keeps the network work off the caller's thread, and observeOn makes
                // the callback run on the main thread, where Android allows view updates.
                DataManager.getAddRelayReplyResult(rid,cid, form_uid, to_uid, content, registration_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getReply(String id, String uid, final CallBack callBack) {
        DisposableObserver<DynamicRelayDetailBean> observer = new DisposableObserver<DynamicRelayDetailBean>() {
            @Override
            public void onNext(@NonNull DynamicRelayDetailBean relayDetailBean) {
                callBack.result(relayDetailBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getDynamicRelayDetail(id, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void deleteReply(String uid, String id, final CallBack callBack) {
        DisposableObserver<DynamicDeleteBean> observer = new DisposableObserver<DynamicDeleteBean>() {
            @Override
            public void onNext(@NonNull DynamicDeleteBean dynamicDeleteBean) {
                callBack.result(dynamicDeleteBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        // Arguments bind by position, not by name: whatever the interface calls its first
        // deleteReply parameter, that value is sent to DataManager first, here under the name uid.
        DataManager.getRelayReplyDeleteResult(uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
