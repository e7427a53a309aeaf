/*
 * Performs the network calls behind a relay detail view: loading it, commenting, replying,
 * praising, deleting comments and replies, and checking or setting a follow. Each method takes an
 * Observable from DataManager, subscribes on the io scheduler, observes on the Android main
 * thread, and forwards items to callBack.result and failures to callBack.error, with completion
 * ignored. Several DataManager calls are shared with DynamicModel, so changes to them affect both
 * classes. No fields are kept, and each call returns before its reply arrives.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAddRelayCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAddReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDeleteBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicRelayDetailBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Keeps no state, so callers may run several methods at once; replies arrive on the main thread in
 * whatever order the requests finish.
 */
public class DynamicRelayDetailModel implements DynamicRelayDetailModelImpl {
    /**
     * Fetches the DynamicRelayDetailBean for id and uid and delivers it, or the error, on the main
     * thread.
     */
    @Override
    public void getRelayDetail(String id, String uid, final CallBack callBack) {
        DisposableObserver<DynamicRelayDetailBean> observer = new DisposableObserver<DynamicRelayDetailBean>() {
            @Override
            public void onNext(@NonNull DynamicRelayDetailBean movieSubject) {
                callBack.result(movieSubject);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        Observable<DynamicRelayDetailBean> observable = DataManager.getDynamicRelayDetail(id, uid);

        // subscribeOn sends the DataManager work to an io thread; observeOn comes before subscribe
        // so that result and error run on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Identical to DynamicModel.addRelayComment, including the rid, uid, did, to_uid, content
     * argument order.
     */
    @Override
    public void addComment(String rid, String uid, String did, String to_uid, String content, final CallBack callBack) {
        DisposableObserver<DynamicAddRelayCommentBean> observer = new DisposableObserver<DynamicAddRelayCommentBean>() {
            @Override
            public void onNext(@NonNull DynamicAddRelayCommentBean movieSubject) {
                callBack.result(movieSubject);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getAddRelayCommentResult(rid, uid, did, to_uid, content).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Uses the same DataManager call as DynamicModel.addRelayReply; registration_id passes through
     * unchanged.
     */
    @Override
    public void addReply(String rid, String cid, String form_id, String to_uid, String content, String registration_id, final CallBack callBack) {
        DisposableObserver<DynamicAddReplyBean> observer = new DisposableObserver<DynamicAddReplyBean>() {
            @Override
            public void onNext(@NonNull DynamicAddReplyBean movieSubject) {
                callBack.result(movieSubject);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getAddRelayReplyResult(rid, cid, form_id, to_uid, content, registration_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Shares DataManager.getRelayPraiseResult with DynamicModel.praiseRelay.
     */
    @Override
    public void addPraise(String uid, String rid, String did, String to_uid, final CallBack callBack) {
        DisposableObserver<DynamicPraiseBean> observer = new DisposableObserver<DynamicPraiseBean>() {
            @Override
            public void onNext(@NonNull DynamicPraiseBean movieSubject) {
                callBack.result(movieSubject);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        Observable<DynamicPraiseBean> observable = DataManager.getRelayPraiseResult(uid, rid, did, to_uid);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The three Strings go to DataManager in uid, id, rid order, so swapping id and rid would
     * compile yet target the wrong record.
     */
    @Override
    public void deleteComment(String uid, String id, String rid, final CallBack callBack) {
        DisposableObserver<DynamicDeleteBean> observer = new DisposableObserver<DynamicDeleteBean>() {
            @Override
            public void onNext(@NonNull DynamicDeleteBean movieSubject) {
                callBack.result(movieSubject);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        Observable<DynamicDeleteBean> observable = DataManager.getRelayCommentDeleteResult(uid,id,rid);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The FollowBean is handed over as received, so reading its fields is left to the CallBack.
     */
    @Override
    public void isFollowed(String fromUid, String toUid, final CallBack callBack) {
        DisposableObserver<FollowBean> observer = new DisposableObserver<FollowBean>() {
            @Override
            public void onNext(@NonNull FollowBean movieSubject) {
                callBack.result(movieSubject);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        Observable<FollowBean> observable = DataManager.isFollowed(fromUid,toUid);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Returns a FollowResultBean rather than the FollowBean of isFollowed, so a CallBack shared by
     * both sees two different bean types.
     */
    @Override
    public void setFollowed(String fromUid, String toUid, final CallBack callBack) {
        DisposableObserver<FollowResultBean> observer = new DisposableObserver<FollowResultBean>() {
            @Override
            public void onNext(@NonNull FollowResultBean movieSubject) {
                callBack.result(movieSubject);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        Observable<FollowResultBean> observable = DataManager.getFollowResult(fromUid, toUid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Unlike deleteComment, no rid is sent; the reply still arrives as a DynamicDeleteBean.
     */
    @Override
    public void deleteReply(String uid, String id, final CallBack callBack) {
        DisposableObserver<DynamicDeleteBean> observer = new DisposableObserver<DynamicDeleteBean>() {
            @Override
            public void onNext(@NonNull DynamicDeleteBean movieSubject) {
                callBack.result(movieSubject);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        Observable<DynamicDeleteBean> observable = DataManager.getRelayReplyDeleteResult(uid,id);

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends uid, cid, did, to_uid, rid in that order to DataManager.getRelayCommentPraiseResult
     * and returns a DynamicPraiseBean, as addPraise does.
     */
    @Override
    public void praiseComment(String uid, String cid, String did, String to_uid, String rid, final CallBack callBack) {
        DisposableObserver<DynamicPraiseBean> observer = new DisposableObserver<DynamicPraiseBean>() {
            @Override
            public void onNext(@NonNull DynamicPraiseBean movieSubject) {
                callBack.result(movieSubject);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        // Chained without a local Observable; the scheduling matches the other methods.
        DataManager.getRelayCommentPraiseResult(uid,cid,did,to_uid,rid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
