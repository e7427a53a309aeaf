/*
 * Wraps each request of the Discovery detail page in an RxJava chain that runs the DataManager
 * call on the io scheduler and hands its outcome to a caller-supplied CallBack on the Android main
 * thread. Every method has the same shape: it builds a DisposableObserver whose onNext sends the
 * bean to callBack.result and whose onError sends the Throwable to callBack.error, then subscribes
 * that observer to the matching DataManager Observable. The class has no fields, so calls share no
 * state and can run in any order. Each method returns at once, and the result arrives later.
 */
package com.veltarel.tianshuai.tianshuai.freshnews.model;

import com.veltarel.tianshuai.tianshuai.dongtai.CallBack;
import com.veltarel.tianshuai.tianshuai.entity.ActiveReplyBean;
import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryCommentBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryCommentListBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryDetailsBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryIsPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.DiscoveryPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicDeleteBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class DiscoveryDetailModel implements DiscoveryDetailModelImpl {

    /**
     * Loads one post by f_id and delivers the DiscoveryDetailsBean to callBack.result on the main
     * thread.
     */
    @Override
    public void getDiscoveryDetail(String f_id, final CallBack callBack) {
        // onNext runs once for each emitted item. onComplete is empty, so a stream that completes
        // without emitting gives the CallBack neither a result nor an error.
        DisposableObserver<DiscoveryDetailsBean> disposableObserver = new DisposableObserver<DiscoveryDetailsBean>() {
            @Override
            public void onNext(@NonNull DiscoveryDetailsBean discoveryDetailsBean) {
                callBack.result(discoveryDetailsBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        // subscribeOn puts the DataManager request on the io pool so the main thread is not
        // blocked. observeOn moves the observer's callbacks back to the main thread, and without
        // it the CallBack would run on an io thread. The observer is a local variable, so nothing
        // here can dispose of it after the method returns.
        DataManager.getDiscoveryDetails(f_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }

    /**
     * c_page and c_num go unchanged to DataManager.getDiscoveryCommentList, which decides what the
     * paging values mean. The result arrives as a DiscoveryCommentListBean.
     */
    @Override
    public void getDiscoveryCommentList(String f_id, int c_page, int c_num, final CallBack callBack) {
        DisposableObserver<DiscoveryCommentListBean> disposableObserver = new DisposableObserver<DiscoveryCommentListBean>() {
            @Override
            public void onNext(@NonNull DiscoveryCommentListBean discoveryCommentListBean) {
                callBack.result(discoveryCommentListBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        // Arguments are passed in declaration order. No range check happens here, so a zero or
        // negative page or count reaches DataManager as given.
        DataManager.getDiscoveryCommentList(f_id,c_page,c_num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }

    /**
     * Sends review as a comment from u_id on post f_id through getDiscoveryCommentResult and
     * passes the DiscoveryCommentBean on. A null or empty review is not checked here.
     */
    @Override
    public void commentDiscovery(String u_id, String f_id, String review, final CallBack callBack) {
        DisposableObserver<DiscoveryCommentBean> disposableObserver = new DisposableObserver<DiscoveryCommentBean>() {
            @Override
            public void onNext(@NonNull DiscoveryCommentBean discoveryCommentBean) {
                callBack.result(discoveryCommentBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                callBack.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getDiscoveryCommentResult(u_id,f_id,review)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }

    /**
     * Makes the same request, with the same handling, as DiscoveryModel.getDiscoveryIsPraise, so a
     * change to one is not reflected in the other.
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
     * Each call makes a new praise request through getDiscoveryPraiseResult. Nothing here stops
     * repeated calls from sending repeated requests.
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

    /**
     * The parameter order is f_id, u_id, c_id, which differs from praiseDiscovery's u_id, f_id.
     * All three are Strings, so swapped arguments still compile and send the wrong ids. The result
     * reuses DiscoveryPraiseBean.
     */
    @Override
    public void praiseComment(String f_id, String u_id, String c_id, final CallBack callBack) {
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
        DataManager.getDiscoveryCommentPraiseResult(f_id,u_id,c_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }

    /**
     * fromUid is passed to DataManager.isFollowed first and toUid second. The interface names
     * these uId and toUId, but only their position matters.
     */
    @Override
    public void isFollowed(String fromUid, String toUid, final CallBack callBack) {
        DisposableObserver<FollowBean> disposableObserver = new DisposableObserver<FollowBean>() {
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
        DataManager.isFollowed(fromUid,toUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }

    /**
     * Passes uId then toUId to getFollowResult. The result is a FollowResultBean, which is a
     * different type from the FollowBean that isFollowed returns.
     */
    @Override
    public void setFollowed(String uId, String toUId, final CallBack callBack) {
        DisposableObserver<FollowResultBean> disposableObserver = new DisposableObserver<FollowResultBean>() {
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
        DataManager.getFollowResult(uId,toUId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }

    @Override
    public void deleteComment(final String id, final CallBack callBack) {
        DisposableObserver<CodeBean> disposableObserver = new DisposableObserver<CodeBean>() {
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
        DataManager.getDiscoveryCommentDelResult(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }

    /**
     * All eight values go to getDiscoveryReplyResult in the same order as the parameter list. type
     * is the only int, and neither it nor the strings are validated here. The CallBack parameter
     * is named callback in this method.
     */
    @Override
    public void addReply(String f_id, String c_id, String from_uid, String to_uid, String content, String parent_content, int type, String title, final CallBack callback) {
        DisposableObserver<ActiveReplyBean> disposableObserver = new DisposableObserver<ActiveReplyBean>() {
            @Override
            public void onNext(ActiveReplyBean activeReplyBean) {
                callback.result(activeReplyBean);
            }

            @Override
            public void onError(Throwable e) {
                callback.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getDiscoveryReplyResult(f_id,c_id,from_uid,to_uid,content,parent_content,type,title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }

    /**
     * The reply is identified by f_id, c_id and r_id together, which are passed in that order. The
     * result is a DynamicDeleteBean rather than the CodeBean that deleteComment uses.
     */
    @Override
    public void deleteReply(String f_id, String c_id, String r_id, final CallBack callback) {
        DisposableObserver<DynamicDeleteBean> disposableObserver = new DisposableObserver<DynamicDeleteBean>() {
            @Override
            public void onNext(DynamicDeleteBean deleteBean) {
                callback.result(deleteBean);
            }

            @Override
            public void onError(Throwable e) {
                callback.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getDiscoveryReplyDeleteResult(f_id,c_id,r_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }

    /**
     * Passes the five Strings to getDiscoveryReplyPraiseResult in parameter order. title,
     * reply_uid and from_uid are all Strings, so a swapped pair still compiles.
     */
    @Override
    public void praiseReply(String f_id, String r_id, String title,String reply_uid,String from_uid, final CallBack callback) {
        DisposableObserver<DiscoveryPraiseBean> disposableObserver = new DisposableObserver<DiscoveryPraiseBean>() {
            @Override
            public void onNext(DiscoveryPraiseBean discoveryPraiseBean) {
                callback.result(discoveryPraiseBean);
            }

            @Override
            public void onError(Throwable e) {
                callback.error(e);
            }

            @Override
            public void onComplete() {

            }
        };
        DataManager.getDiscoveryReplyPraiseResult(f_id,r_id,title,reply_uid,from_uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disposableObserver);
    }

}
