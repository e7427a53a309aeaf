/*
 * Handles replies on ordinary dynamics with the same request pattern. Each method subscribes a
 * one-shot observer to a DataManager stream on the IO scheduler and receives it on the main
 * thread. It forwards beans to callBack.result and failures to callBack.error, and keeps nothing
 * between calls.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAddReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDeleteBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDetailBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class CommentReplyModel implements CommentReplyModelImpl {
    @Override
    public void addReply(String did,String cid, String form_uid, String to_uid, String content, String registration_id,final CallBack callBack) {
        DisposableObserver<DynamicAddReplyBean> observer = new DisposableObserver<DynamicAddReplyBean>() {
            @Override
            public void onNext(@NonNull DynamicAddReplyBean dynamicAddReplyBean) {
                callBack.result(dynamicAddReplyBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            // Nothing is done on completion, so an empty response stream leaves the caller with no
            // callback at all.
            @Override
            public void onComplete() {

            }
        };
        // All six strings are forwarded unchanged and in order, and none is checked here, so empty
        // or null values reach DataManager exactly as given.
        DataManager.getDynamicAddReplyResult(did,cid, form_uid, to_uid, content, registration_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void getReply(String id, String uid, final CallBack callBack) {
        DisposableObserver<DynamicDetailBean> observer = new DisposableObserver<DynamicDetailBean>() {
            @Override
            public void onNext(@NonNull DynamicDetailBean dynamicDetailBean) {
                callBack.result(dynamicDetailBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        // The interface lists this method's parameters as (uid, id), while this implementation
        // names them (id, uid). Values bind by position, so the caller's first argument is the one
        // sent first to getDynamicDetail.
        DataManager.getDynamicDetail(id,uid)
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
        // DynamicDetailModel.deleteReply makes this same DataManager call with uid first, so a
        // reply is deleted through one request from either model.
        DataManager.getReplyDeleteResult(uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
