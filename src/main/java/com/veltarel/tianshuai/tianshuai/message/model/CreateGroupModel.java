/*
 * Wraps three group network calls: creating a group, loading the user's friend list and inviting
 * members. Each method takes an Observable from DataManager, runs it on the RxJava IO scheduler
 * and delivers results on the Android main thread. Every outcome goes to the single
 * OnRequestListener given to the constructor. Each success has its own callback, and every failure
 * shares onError. Each method subscribes before it returns, shares only the listener with the
 * others, and may be called in any order.
 */
package com.veltarel.tianshuai.tianshuai.message.model;

import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.CreateGroupBean;
import com.veltarel.tianshuai.tianshuai.entity.MyFriendListBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class CreateGroupModel implements CreateGroupModelImpl {
    private static final String TAG = "CreateGroupModel";
    /**
     * Receives every result of this model. It may be null, and every callback checks it first, so
     * a null listener silently drops both results and errors.
     */
    private OnRequestListener mListener;

    public CreateGroupModel(OnRequestListener listener){
        mListener = listener;
    }

    @Override
    public void getCreateGroupRequest(String uid, String groupName, String groupDesc, String groupNotice) {
        Observable<CreateGroupBean> loginResult = DataManager.getCreateGroupRequestResponse(uid,groupName,groupDesc,groupNotice);

        // subscribeOn moves the upstream work onto the IO scheduler, and observeOn moves onNext,
        // onError and onComplete onto the main thread, so the listener can touch views directly.
        Observable<CreateGroupBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        // Success is reported only from onNext, once per emitted bean. onComplete just logs, so a
        // stream that completes empty gives the listener no callback at all.
        signUpBeanObservable.subscribe(new DisposableObserver<CreateGroupBean>() {

            @Override
            public void onNext(@NonNull CreateGroupBean bean) {
                if (mListener != null) {
                    mListener.onCreateSuccess(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener != null) {
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------",TAG);
            }
        });

    }

    /**
     * Uses the same threading as group creation but routes the friend list to onSuccess rather
     * than to a create-specific callback.
     */
    @Override
    public void getMyFriendList(String uid) {
        Observable<MyFriendListBean> loginResult = DataManager.getMyFriendList(uid);

        Observable<MyFriendListBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        signUpBeanObservable.subscribe(new DisposableObserver<MyFriendListBean>() {

            @Override
            public void onNext(@NonNull MyFriendListBean bean) {
                if (mListener != null) {
                    mListener.onSuccess(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener != null) {
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------",TAG);
            }
        });

    }

    /**
     * The invitee list arrives as a StringBuilder and is handed to DataManager unchanged, so the
     * caller decides its contents and format. The CodeBean goes to onInvitedSuccess whatever its
     * code.
     */
    @Override
    public void inviteMembers(String uid, StringBuilder str, String easeGid, String gName) {
        Observable<CodeBean> loginResult = DataManager.getInviteMembersRequestResponse(uid,str,easeGid,gName);

        Observable<CodeBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        signUpBeanObservable.subscribe(new DisposableObserver<CodeBean>() {

            @Override
            public void onNext(@NonNull CodeBean bean) {
                if (mListener != null) {
                    mListener.onInvitedSuccess(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener != null) {
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------",TAG);
            }
        });

    }

    /**
     * onError is shared by all three requests, so the callback alone cannot tell which request
     * failed.
     */
    public interface OnRequestListener{
        void onCreateSuccess(CreateGroupBean bean);
        void onSuccess(MyFriendListBean bean);
        void onInvitedSuccess(CodeBean bean);
        void onError(Throwable e);
    }
}
