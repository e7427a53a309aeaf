/*
 * Performs the network actions around one dynamic's detail: loading it, commenting, replying,
 * praising the dynamic or a comment, deleting comments and replies, and checking or setting a
 * follow between two users. Each method is independent and stateless: it creates its own
 * DisposableObserver and subscribes it to the stream DataManager returns. That work runs on the IO
 * scheduler, and the outcome is handled on the Android main thread. Each emitted bean goes to
 * callBack.result and any error to callBack.error. A caller that shares one CallBack across
 * methods therefore receives different bean types through the same result method.
 */
package com.veltarel.tianshuai.tianshuai.dongtai.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.entity.DynamicAddReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDeleteBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDetailBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class DynamicDetailModel implements DynamicDetailModelImpl {

    @Override
    public void getDynamicDetail(String uid, String id, final CallBack callBack) {
        // A fresh observer is needed for each call because a DisposableObserver accepts a single
        // subscription, so sharing one between requests would fail on the second.
        DisposableObserver<DynamicDetailBean> observer = new DisposableObserver<DynamicDetailBean>() {
            @Override
            public void onNext(@NonNull DynamicDetailBean dynamicDetailBean) {
                callBack.result(dynamicDetailBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            // Completion is ignored, so if the stream ends without emitting, the callback is never
            // invoked and a waiting caller gets no signal.
            @Override
            public void onComplete() {

            }
        };
        // uid and id are sent in that order. CommentReplyModel.getReply calls the same DataManager
        // method with its parameters named (id, uid), so the position decides what is sent, not
        // the name.
        DataManager.getDynamicDetail(uid,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);


    }

    @Override
    public void addComment(String uid, String to_uid, String aid, String content, String register_id, String create_time, final CallBack callBack) {
        DisposableObserver<DynamicCommentBean> observer = new DisposableObserver<DynamicCommentBean>() {
            @Override
            public void onNext(@NonNull DynamicCommentBean bean) {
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
        // create_time comes from the caller as a string and is forwarded untouched, so its format
        // is whatever the caller produces; this model adds no timestamp of its own.
        DataManager.getDynamicCommentResult(uid,to_uid,aid,content,register_id,create_time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void addReply(String did,String cid, String form_uid, String to_uid, String content, String registration_id, final CallBack callBack) {
        DisposableObserver<DynamicAddReplyBean> observer = new DisposableObserver<DynamicAddReplyBean>() {
            @Override
            public void onNext(@NonNull DynamicAddReplyBean dynamicAddReplyBean) {
                callBack.result(dynamicAddReplyBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        // This matches CommentReplyModel.addReply: the same six values go to
        // getDynamicAddReplyResult in the same order.
        DataManager.getDynamicAddReplyResult(did,cid, form_uid, to_uid, content, registration_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void praiseDynamic(String userid, String aid, String to_uid, final CallBack callBack) {
        DisposableObserver<DynamicPraiseBean> observer = new DisposableObserver<DynamicPraiseBean>() {
            @Override
            public void onNext(@NonNull DynamicPraiseBean dynamicPraiseBean) {
                callBack.result(dynamicPraiseBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        // userid, aid and to_uid go to getDynamicPraiseResult in this order. The model keeps no
        // record of earlier praise, so repeated calls each send a new request.
        DataManager.getDynamicPraiseResult(userid, aid, to_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void deleteComment(String uid, String id, String did, final CallBack callBack) {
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
        // Deleting a comment also sends did along with uid and id, unlike deleteReply, which sends
        // only uid and id.
        DataManager.getCommentDeleteResult(uid, id, did)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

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
        // isFollowed only queries the follow state, and setFollowed sends the change. Both return
        // at once, so a caller that wants to check before setting must start setFollowed from
        // inside the first callback's result.
        DataManager.isFollowed(fromUid, toUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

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
        // uid is the first argument to getReplyDeleteResult, matching the order this interface
        // declares.
        DataManager.getReplyDeleteResult(uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    @Override
    public void praiseComment(String uid, String cid, String to_uid, String did, final CallBack callBack) {
        DisposableObserver<DynamicPraiseBean> observer = new DisposableObserver<DynamicPraiseBean>() {
            @Override
            public void onNext(@NonNull DynamicPraiseBean praiseBean) {
                callBack.result(praiseBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        // Four values go to getDynamicCommentPraiseResult in declared order, with did last, unlike
        // praiseDynamic, which sends no cid.
        DataManager.getDynamicCommentPraiseResult(uid,cid,to_uid,did)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
