/*
 * Runs the requests behind a HuoDong detail screen: loading the detail, collecting, commenting,
 * following, praising, and adding or deleting comments and replies. Each method that issues a
 * request builds a DisposableObserver. That observer passes each emitted bean to callBack.result
 * and any Throwable to callBack.error. It then subscribes to the matching DataManager observable,
 * with subscription on the RxJava IO scheduler and delivery on the Android main thread, so
 * CallBack code runs on the main thread. The class keeps no state besides a log tag, so its
 * methods can be called in any order, and each call starts its own subscription. callBack is only
 * used inside the observer, so it must be non-null by the time a reply or error arrives.
 */
package com.veltarel.tianshuai.tianshuai.huodong.model;

import android.util.Log;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.entity.ActiveReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDeleteBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongCollectBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongDetailBean;
import com.veltarel.tianshuai.tianshuai.entity.HuoDongPraiseBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class HuoDongDetailModel implements HuoDongDetailModelImpl {
    /**
     * The log tag, used only by the request log in getHuoDongDetail.
     */
    private static final String TAG = "HuoDongDetailModel";

    /**
     * Holds no dependencies because DataManager is reached through static calls, so a bare
     * instance is ready to use.
     */
    public HuoDongDetailModel() {

    }

    /**
     * Requests the detail bean for the given uid and id, which are passed to
     * DataManager.getHuoDongDetail in that order.
     */
    @Override
    public void getHuoDongDetail(String uid, String id, final CallBack callBack) {
        // Logged at call time, before subscribing, so it marks the request as issued even if no
        // reply ever arrives.
        Log.i(TAG, "请求活动详情");
        DisposableObserver<HuoDongDetailBean> observer = new DisposableObserver<HuoDongDetailBean>() {
            @Override
            public void onNext(@NonNull HuoDongDetailBean huoDongDetailBean) {
                callBack.result(huoDongDetailBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            // Completion is ignored in every observer here; an observable that completes without
            // emitting a bean produces no callback.
            @Override
            public void onComplete() {

            }
        };

        // subscribeOn moves the DataManager subscription to the IO pool, and observeOn re-posts
        // onNext and onError to the main thread. Dropping or swapping either one changes which
        // thread CallBack runs on.
        DataManager.getHuoDongDetail(uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Sends uid and aid, in that order, to DataManager.getHuoDongCollectResult, and the reply
     * arrives as a HuoDongCollectBean.
     */
    @Override
    public void collectHuoDong(String uid, String aid, final CallBack callBack) {
        DisposableObserver<HuoDongCollectBean> observer = new DisposableObserver<HuoDongCollectBean>() {
            @Override
            public void onNext(@NonNull HuoDongCollectBean huoDongCollectBean) {
                callBack.result(huoDongCollectBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };

        DataManager.getHuoDongCollectResult(uid, aid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    @Override
    public void cancelCollect(String uid, String aid, CallBack callBack) {

    }

    /**
     * aid comes before uid here, unlike the (uid, aid) order of collectHuoDong. aid, uid, content
     * and add_time go to getHuoDongCommentResult in the same order, and add_time is whatever
     * string the caller formats. Nothing is validated or trimmed.
     */
    @Override
    public void commentHuoDong(String aid, String uid, String content, String add_time, final  CallBack callBack) {
        DisposableObserver<HuoDongCommentBean> observer = new DisposableObserver<HuoDongCommentBean>() {
            @Override
            public void onNext(@NonNull HuoDongCommentBean huoDongCommentBean) {
                callBack.result(huoDongCommentBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };

        DataManager.getHuoDongCommentResult(aid, uid, content, add_time).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Sends form_uid and to_uid to DataManager.getFollowResult, the same request that setFollowed
     * issues, and reports a FollowResultBean.
     */
    @Override
    public void attentionUser(String form_uid, String to_uid, final CallBack callBack) {
        DisposableObserver<FollowResultBean> observer = new DisposableObserver<FollowResultBean>() {
            @Override
            public void onNext(@NonNull FollowResultBean followResultBean) {
                callBack.result(followResultBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getFollowResult(form_uid, to_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Queries follow state through DataManager.isFollowed and reports a FollowBean. This is a
     * different bean type from the FollowResultBean returned by attentionUser and setFollowed, so
     * the receiving CallBack must expect it.
     */
    @Override
    public void isFollowed(String fromUid, String toUid, final CallBack callBack) {
        DisposableObserver<FollowBean> observer = new DisposableObserver<FollowBean>() {
            @Override
            public void onNext(@NonNull FollowBean followBean) {
                callBack.result(followBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };

        DataManager.isFollowed(fromUid, toUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Issues the same getFollowResult request as attentionUser, with fromUid and toUid in that
     * order.
     */
    @Override
    public void setFollowed(String fromUid, String toUid, final CallBack callBack) {
        DisposableObserver<FollowResultBean> observer = new DisposableObserver<FollowResultBean>() {
            @Override
            public void onNext(@NonNull FollowResultBean followResultBean) {
                callBack.result(followResultBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getFollowResult(fromUid, toUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * userid and aid go to DataManager.getHuoDongPraiseResult in that order, and the reply is a
     * HuoDongPraiseBean.
     */
    @Override
    public void praiseHuoDong(String userid, String aid, final CallBack callBack) {
        DisposableObserver<HuoDongPraiseBean> observer = new DisposableObserver<HuoDongPraiseBean>() {
            @Override
            public void onNext(@NonNull HuoDongPraiseBean huoDongPraiseBean) {
                callBack.result(huoDongPraiseBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };

        DataManager.getHuoDongPraiseResult(userid, aid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * 评论点赞
     * @param uid
     * @param cid
     * @param callBack
     */
    @Override
    public void praiseComment(String uid, String cid, final CallBack callBack) {
        // Comment praise reuses HuoDongPraiseBean, so a receiver cannot tell this reply apart from
        // a HuoDong praise reply by its type alone.
        DisposableObserver<HuoDongPraiseBean> observer = new DisposableObserver<HuoDongPraiseBean>() {
            @Override
            public void onNext(@NonNull HuoDongPraiseBean bean) {
                callBack.result(bean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getActiveCommentPraiseResult(uid, cid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 删除评论
     *
     * @param id 评论id
     */
    @Override
    public void deleteComment(String id, final CallBack callBack) {
        // Only the comment id is sent, with no user id, and the reply is a plain CodeBean.
        DisposableObserver<CodeBean> observer = new DisposableObserver<CodeBean>() {
            @Override
            public void onNext(CodeBean codeBean) {
                callBack.result(codeBean);
            }

            @Override
            public void onError(Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getActiveCommentDelResult(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 添加活动回复
     *
     * @param aid     活动id
     * @param cid     评论id
     * @param form_id 回复者id
     * @param to_id   被回复者id
     * @param content 回复内容
     */
    @Override
    public void addReply(String aid, String cid, String form_id, String to_id, String content,
                         String comment, int type, String rid, final CallBack callBack) {

        // All eight request values are passed by position to getActiveReplyResult: type as an int,
        // the rest as strings. Adding or reordering a parameter must be matched in that call.
        DisposableObserver<ActiveReplyBean> observer = new DisposableObserver<ActiveReplyBean>() {
            @Override
            public void onNext(ActiveReplyBean activeReplyBean) {
                callBack.result(activeReplyBean);
            }

            @Override
            public void onError(Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getActiveReplyResult(aid, cid, form_id, to_id, content, comment, type, rid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


    /**
     * 删除活动回复
     *
     * @param aid 回复所属的活动ID
     * @param id  回复id
     * @param uid 用户id
     */
    @Override
    public void deleteReply(String aid, String id, String uid, final CallBack callBack) {
        // Reply deletion is answered with a DynamicDeleteBean, the only request in this class that
        // uses that bean.
        DisposableObserver<DynamicDeleteBean> observer = new DisposableObserver<DynamicDeleteBean>() {
            @Override
            public void onNext(DynamicDeleteBean deleteBean) {
                callBack.result(deleteBean);
            }

            @Override
            public void onError(Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getActiveReplyDeleteResult(aid, id, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * 活动回复点赞
     * @param uid
     * @param aid
     * @param cid
     * @param rid
     * @param to_uid
     * @param callBack
     */
    @Override
    public void praiseReply(String uid, String aid, String cid, String rid, String to_uid, final CallBack callBack) {
        // Sends five ids in the order uid, aid, cid, rid, to_uid, and shares HuoDongPraiseBean
        // with the other praise requests.
        DisposableObserver<HuoDongPraiseBean> observer = new DisposableObserver<HuoDongPraiseBean>() {
            @Override
            public void onNext(HuoDongPraiseBean huoDongPraiseBean) {
                callBack.result(huoDongPraiseBean);
            }

            @Override
            public void onError(Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getActiveReplyPraiseResult(uid, aid, cid, rid, to_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
