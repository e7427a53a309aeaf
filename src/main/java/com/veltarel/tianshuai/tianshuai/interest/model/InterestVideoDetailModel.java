/*
 * Sends the interest video detail screen's requests to the server and passes the answers back: the
 * detail page, more pages of replies, new replies and comment replies, praise, follow and reply
 * deletion. Most methods pack their arguments into a multipart form, get an Observable from
 * DataManager, run it on the RxJava io scheduler and receive the result on the Android main
 * thread. setFollowed is the exception: it skips the form and hands its two ids straight to
 * DataManager. Results go to the one listener given to the constructor, which is the only state
 * the calls share. Each call builds its own request and observer, so calls need no fixed order.
 */
package com.veltarel.tianshuai.tianshuai.interest.model;

import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.interest.entity.InterestVideoDetailBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every request gets a new Observable and a new observer, and nothing else is stored per call.
 * Because of this, several requests can be in flight at once without sharing data.
 */
public class InterestVideoDetailModel implements InterestVideoDetailModelImpl {
    private static final String TAG = "InterestVideoDetailMode";
    /**
     * The constructor sets this, and nothing here reassigns it. Every forwarding callback checks
     * it for null first, so a model built with a null listener still sends its requests but
     * reports no result.
     */
    private OnInterestVideoDetailResponseListener mListener;
    public InterestVideoDetailModel(OnInterestVideoDetailResponseListener listener) {
        mListener = listener;
    }

    /**
     * Loads the detail or resumes from a point: resumeTag is sent as lastId. pageNum and code are
     * ints, so they become decimal text for the form; for example, pageNum 2 is sent as "2".
     */
    @Override
    public void getVideoDetail(String vid, String resumeTag, String pageSize,
                               int pageNum, String uid, int code) {
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("vid", vid)
                .addFormDataPart("lastId", resumeTag)
                .addFormDataPart("pageSize", pageSize)
                .addFormDataPart("page", String.valueOf(pageNum))
                .addFormDataPart("uid", uid)
                .addFormDataPart("code", String.valueOf(code))
                .build();
        Observable<InterestVideoDetailBean> observable = DataManager.getInterestDetail(requestBody);
        // subscribeOn runs the network call off the caller's thread. observeOn then delivers
        // onNext and onError on the main thread, so the listener can update views directly.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<InterestVideoDetailBean>() {
                    @Override
                    public void onNext(InterestVideoDetailBean bean) {
                        if (mListener != null) {
                            mListener.onGetDetailSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged only inside the null check, so with no listener the
                        // failure is not logged either.
                        if (mListener != null) {
                            LogUtils.e(e.getMessage(), TAG);
                            mListener.onGetDetailError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Calls the same DataManager.getInterestDetail endpoint as getVideoDetail and gets the same
     * bean type back. It differs by sending lastCid as lastId, adding lastRid, and reporting
     * through the more-reply callbacks. That lets the listener tell a paging result apart from a
     * fresh detail load.
     */
    @Override
    public void getMoreReply(String vid, String lastCid, String pageSize, int pageNum, String uid, String lastRid, int code) {
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("vid", vid)
                .addFormDataPart("lastId", lastCid)
                .addFormDataPart("lastRid", lastRid)
                .addFormDataPart("code", String.valueOf(code))
                .addFormDataPart("pageSize", pageSize)
                .addFormDataPart("uid", uid)
                .addFormDataPart("page", String.valueOf(pageNum))
                .build();
        Observable<InterestVideoDetailBean> observable = DataManager.getInterestDetail(requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<InterestVideoDetailBean>() {
                    @Override
                    public void onNext(InterestVideoDetailBean bean) {
                        if (mListener != null) {
                            // Same bean type as onGetDetailSuccess, but the separate callback
                            // keeps paging results apart from first loads.
                            mListener.onGetMoreReplySuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mListener != null) {
                            LogUtils.e(e.getMessage(), TAG);
                            mListener.onGetMoreReplyError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * reply is sent under the field name content and toUid under to_uid. Success and failure use
     * the same onAddReply callbacks as addCommentReply.
     */
    @Override
    public void submitReply(String vid, String uid, String toUid, String reply) {
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("vid", vid)
                .addFormDataPart("uid", uid)
                .addFormDataPart("to_uid", toUid)
                .addFormDataPart("content", reply)
                .build();
        Observable<CodeBean> observable = DataManager.getAddVideoReplyResult(requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CodeBean>() {
                    @Override
                    public void onNext(CodeBean bean) {
                        if (mListener != null) {
                            mListener.onAddReplySuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mListener != null) {
                            LogUtils.e(e.getMessage(), TAG);
                            mListener.onAddReplyError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends three fields: vid, uid and controller, with controller passed through as text
     * unchanged.
     */
    @Override
    public void getPraiseResult(String vid, String uid, String controller) {
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("vid", vid)
                .addFormDataPart("uid", uid)
                .addFormDataPart("controller", controller)
                .build();
        Observable<CodeBean> observable = DataManager.getPriseResult(requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CodeBean>() {
                    @Override
                    public void onNext(CodeBean bean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds no multipart body, unlike the other calls: both ids go straight to
     * DataManager.getFollowResult. Errors are forwarded without being logged, and completion is
     * only logged.
     */
    @Override
    public void setFollowed(String uid, String followedId) {
        Observable<FollowResultBean> observable = DataManager.getFollowResult(uid, followedId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<FollowResultBean>() {
                    @Override
                    public void onNext(@NonNull FollowResultBean bean) {
                        if (mListener != null) {
                            mListener.onFollowedSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mListener != null) {
                            mListener.onFollowedError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.i("------------------ onCompleted ------------------" , TAG);
                    }
                });
    }

    /**
     * Sends cid, vid, uid and to_uid to DataManager.getReplyPriseResult. This endpoint is separate
     * from the comment-reply praise used by setPraiseCommentReply.
     */
    @Override
    public void setPraiseReply(String cid, String vid, String uid, String toUid) {
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("cid", cid)
                .addFormDataPart("vid", vid)
                .addFormDataPart("uid", uid)
                .addFormDataPart("to_uid", toUid)
                .build();
        Observable<CodeBean> observable = DataManager.getReplyPriseResult(requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CodeBean>() {
                    @Override
                    public void onNext(CodeBean bean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * position is never sent to the server. The anonymous observer captures it and returns it in
     * onDelReplySuccess, so the caller knows which item the result refers to.
     */
    @Override
    public void deleteReply(String replyId, String uid, int position, String type) {
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("id", replyId)
                .addFormDataPart("uid", uid)
                .addFormDataPart("type", type)
                .build();
        Observable<CodeBean> observable = DataManager.deleteVideoReplyResult(requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CodeBean>() {
                    @Override
                    public void onNext(CodeBean bean) {
                        if (mListener != null) {
                            mListener.onDelReplySuccess(bean, position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mListener != null) {
                            // Only the error is passed here; position does not reach the error
                            // callback.
                            mListener.onDelReplyError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * content and comment go out as two separate fields, along with rid and cid. The field order
     * follows this builder, not the parameter list; for example, cid is the last parameter but the
     * third field.
     */
    @Override
    public void addCommentReply(String vid, String rid, String uid, String toUid, String content, String comment, String type, String cid) {
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("vid", vid)
                .addFormDataPart("rid", rid)
                .addFormDataPart("cid", cid)
                .addFormDataPart("content", content)
                .addFormDataPart("comment", comment)
                .addFormDataPart("uid", uid)
                .addFormDataPart("to_uid", toUid)
                .addFormDataPart("type", type)
                .build();
        Observable<CodeBean> observable = DataManager.addCommentReply(requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CodeBean>() {
                    @Override
                    public void onNext(CodeBean bean) {
                        // Shares onAddReplySuccess and onAddReplyError with submitReply. Unlike
                        // submitReply, it logs nothing on failure.
                        if (mListener != null) {
                            mListener.onAddReplySuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mListener != null) {
                            mListener.onAddReplyError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The parameter toId is sent under the field name to_uid, the same name setPraiseReply uses.
     * rid is the only field this request adds over setPraiseReply.
     */
    @Override
    public void setPraiseCommentReply(String cid, String vid, String uid, String toId, String rid) {
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("cid", cid)
                .addFormDataPart("vid", vid)
                .addFormDataPart("uid", uid)
                .addFormDataPart("to_uid", toId)
                .addFormDataPart("rid", rid)
                .build();
        Observable<CodeBean> observable = DataManager.getCommentReplyPriseResult(requestBody);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<CodeBean>() {
                    @Override
                    public void onNext(CodeBean bean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * All callbacks run on the Android main thread because every forwarding request calls
     * observeOn. Callbacks come in success and error pairs for each kind of result. The add-reply
     * pair is shared by submitReply and addCommentReply.
     */
    public interface OnInterestVideoDetailResponseListener {
        void onGetDetailSuccess(InterestVideoDetailBean bean);
        void onGetDetailError(Throwable e);
        void onAddReplySuccess(CodeBean bean);
        void onAddReplyError(Throwable e);
        void onFollowedSuccess(FollowResultBean bean);
        void onFollowedError(Throwable e);
        /**
         * position is the value passed to deleteReply, returned unchanged.
         */
        void onDelReplySuccess(CodeBean bean, int position);
        void onDelReplyError(Throwable e);
        /**
         * Called only from getMoreReply, never from getVideoDetail, although both receive the same
         * bean type.
         */
        void onGetMoreReplySuccess(InterestVideoDetailBean bean);
        void onGetMoreReplyError(Throwable e);
    }
}
