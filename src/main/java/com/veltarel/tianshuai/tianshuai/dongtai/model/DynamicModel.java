/*
 * Wraps the feed's network calls from DataManager in RxJava pipelines and hands each outcome to a
 * caller-supplied CallBack. Every method takes the Observable from DataManager, subscribes on the
 * io scheduler and observes on the Android main thread. Its DisposableObserver forwards each item
 * to callBack.result and any Throwable to callBack.error. Besides the log tag, no fields are
 * shared, so calls are independent and may overlap, and each returns before its reply arrives.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAddRelayCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAddReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicCollectBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicShieldBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no per-request state, so one instance can be reused for any number of requests.
 */
public class DynamicModel implements DynamicModelImpl{
    /**
     * Passed to LogUtils; only the completion log in getDynamicsResult uses it.
     */
    private static final String TAG = "DynamicModel";
    /**
     * Loads dynamics for id, with start and num passed unchanged to DataManager; the DynamicBean
     * reaches callBack.result on the main thread, or the failure reaches callBack.error.
     */
    @Override
    public void getDynamicsResult(String id, int start, int num, final CallBack callBack) {
        Observable<DynamicBean> loginResult = DataManager.getDynamicsResult(id,start,num);
        // subscribeOn runs the DataManager work on an io thread, and observeOn moves the callbacks
        // after it onto the main thread; without observeOn, result and error would run on the io
        // thread.
        Observable<DynamicBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // The Disposable from subscribe is not stored, so this class has no handle for cancelling
        // the request once started.
        signUpBeanObservable.subscribe(new DisposableObserver<DynamicBean>() {
            @Override
            public void onNext(@NonNull DynamicBean movieSubject) {
                // Runs once per emitted item; after onError it is not called again, under the Rx
                // contract.
                callBack.result(movieSubject);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {
                // Only this method logs on completion; onComplete follows the last onNext and
                // never follows onError, so this line marks a successful finish.
                LogUtils.i("------------------ onCompleted ------------------",TAG);
            }
        });
    }

    /**
     * Calls DataManager.getDynamicPraiseResult with userid, aid and to_uid and delivers the
     * DynamicPraiseBean or the error on the main thread.
     */
    @Override
    public void praiseDynamic(String userid, String aid, String to_uid, final CallBack callBack) {
        // Here the observer is built before the Observable, the reverse of getDynamicsResult; it
        // only receives events once it is passed to subscribe.
        DisposableObserver<DynamicPraiseBean> observer = new DisposableObserver<DynamicPraiseBean>() {
            @Override
            public void onNext(@NonNull DynamicPraiseBean movieSubject) {
                callBack.result(movieSubject);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            // Left empty because the reply was already handed over in onNext.
            @Override
            public void onComplete() {

            }
        };
        // All three ids are Strings and go to DataManager in arrival order, so swapping userid and
        // to_uid would compile and still target the wrong user.
        Observable<DynamicPraiseBean> observable = DataManager.getDynamicPraiseResult(userid,aid,to_uid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Uses DataManager.getRelayPraiseResult, the same call DynamicRelayDetailModel.addPraise
     * makes, so both classes get identical DynamicPraiseBean results.
     */
    @Override
    public void praiseRelay(String uid, String rid, String did, String to_uid, final CallBack callBack) {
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
     * Shield request for did on behalf of uid; the DynamicShieldBean goes to callBack.result on
     * the main thread.
     */
    @Override
    public void shieldDynamic(String uid, String did, final CallBack callBack) {
        DisposableObserver<DynamicShieldBean> observer = new DisposableObserver<DynamicShieldBean>() {
            @Override
            public void onNext(@NonNull DynamicShieldBean movieSubject) {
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
        Observable<DynamicShieldBean> observable = DataManager.getShieldResult(uid,did);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Same pipeline as shieldDynamic apart from the DataManager call and the DynamicCollectBean
     * type.
     */
    @Override
    public void collectDynamic(String uid, String did, final CallBack callBack) {
        DisposableObserver<DynamicCollectBean> observer = new DisposableObserver<DynamicCollectBean>() {
            @Override
            public void onNext(@NonNull DynamicCollectBean movieSubject) {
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
        Observable<DynamicCollectBean> observable = DataManager.getDynamicCollectResult(uid,did);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Returns the generic CommonBean, which deleteRelay also returns, so the bean type alone does
     * not tell the two results apart.
     */
    @Override
    public void deleteDynamic(String uid, String did, final CallBack callBack) {
        DisposableObserver<CommonBean> observer = new DisposableObserver<CommonBean>() {
            @Override
            public void onNext(@NonNull CommonBean movieSubject) {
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
        Observable<CommonBean> observable = DataManager.getDynamicDeleteResult(uid,did);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends only uid and rid; unlike praiseRelay, no did is needed.
     */
    @Override
    public void deleteRelay(String uid, String rid, final CallBack callBack) {
        DisposableObserver<CommonBean> observer = new DisposableObserver<CommonBean>() {
            @Override
            public void onNext(@NonNull CommonBean movieSubject) {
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
        Observable<CommonBean> observable = DataManager.getRelayDelResult(uid,rid);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * register_id and create_time are forwarded unchanged, so any format they need is set by the
     * caller.
     */
    @Override
    public void addComment(String uid, String to_uid, String aid, String content, String register_id, String create_time, final CallBack callBack) {
        DisposableObserver<DynamicCommentBean> observer = new DisposableObserver<DynamicCommentBean>() {
            @Override
            public void onNext(DynamicCommentBean movieSubject) {
                callBack.result(movieSubject);
            }

            @Override
            public void onError(Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getDynamicCommentResult(uid, to_uid, aid, content, register_id, create_time)
    .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(observer);
    }

    /**
     * Argument order here is rid, uid, did, to_uid, content, unlike addComment, and DataManager
     * receives them in that same order.
     */
    @Override
    public void addRelayComment(String rid, String uid, String did, String to_uid, String content, final CallBack callBack) {
        DisposableObserver<DynamicAddRelayCommentBean> observer = new DisposableObserver<DynamicAddRelayCommentBean>() {

            @Override
            public void onNext(DynamicAddRelayCommentBean movieSubject) {
                callBack.result(movieSubject);
            }

            @Override
            public void onError(Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getAddRelayCommentResult(rid,uid,did,to_uid,content).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Sends did, cid, form_uid, to_uid, content and registration_id unchanged to DataManager and
     * delivers a DynamicAddReplyBean.
     */
    @Override
    public void addReply(String did, String cid, String form_uid, String to_uid, String content, String registration_id, final CallBack callBack) {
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
        DataManager.getDynamicAddReplyResult(did, cid, form_uid, to_uid, content, registration_id)
       .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Relay counterpart of addReply, using the same DataManager call as
     * DynamicRelayDetailModel.addReply; the interface calls the third parameter f_uid, but only
     * position binds it.
     */
    @Override
    public void addRelayReply(String rid, String cid, String form_id, String to_uid, String content, String registration_id, final CallBack callBack) {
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
        // Yields the same DynamicAddReplyBean type as addReply, so a shared CallBack receives one
        // bean type from both.
        DataManager.getAddRelayReplyResult(rid,cid,form_id,to_uid,content,registration_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
