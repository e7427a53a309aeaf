/*
 * Fetches incoming friend requests, accepts or refuses one, and clears the new-friend marks
 * through DataManager, then hands each reply to one OnRequestListener. All four public methods
 * follow the same path. Each takes the Observable that DataManager returns, runs its work on the
 * RxJava io scheduler and moves delivery to the Android main thread. It then subscribes an
 * anonymous DisposableObserver that forwards the result. The listener is set at construction and
 * shared by all four requests, so an error from any of them reaches the same onError.
 */
package com.veltarel.tianshuai.tianshuai.message.model;

import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.ConsumeMarksBean;
import com.veltarel.tianshuai.tianshuai.entity.NewFriendMessageBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class NewFriendMessageModel implements NewFriendMessageModelImpl{
    /**
     * Receives every result and error. It may be null: each callback checks it before forwarding,
     * so a null listener just drops replies instead of throwing.
     */
    private OnRequestListener mListener;
    private static final String TAG = "NewFriendMessageModel";


    /**
     * Keeps the listener reference as given. It is read later on the main thread, when replies
     * arrive.
     */
    public NewFriendMessageModel(OnRequestListener listener) {
        this.mListener = listener;
    }

    @Override
    public void getNewFriendMessage(String uid) {
        Observable<NewFriendMessageBean> loginResult = DataManager.getNewFriendMessage(uid);
        // subscribeOn moves the request off the caller's thread. observeOn brings onNext and
        // onError back to the main thread, so the listener may touch views directly.
        Observable<NewFriendMessageBean> signUpBeanObservable = loginResult
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<NewFriendMessageBean>() {
            @Override
            public void onNext(@NonNull NewFriendMessageBean bean) {
                if(mListener !=null){
                    mListener.onSuccess(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if(mListener !=null){
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                // This only logs; the listener has no completion callback. If the Observable
                // completes without emitting an item, the listener is not called at all.
                LogUtils.i("------------------ onCompleted ------------------",TAG);
            }
        });
    }

    @Override
    public void getRefuseAddFriend(String id, final String fromId, String toId) {
        Observable<CommonBean> loginResult = DataManager.getRefuseResult(id,fromId,toId);
        Observable<CommonBean> signUpBeanObservable = loginResult
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<CommonBean>() {
            @Override
            public void onNext(@NonNull CommonBean bean) {
                if(mListener !=null){
                    mListener.onRefuseSuccess(bean,fromId);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if(mListener !=null){
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------",TAG);
            }
        });
    }

    @Override
    public void getAgreeAddFriend(String id,final String fromId,String toId) {
        Observable<CommonBean> loginResult = DataManager.getAgreeRequest(id,fromId,toId);
        Observable<CommonBean> signUpBeanObservable = loginResult
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<CommonBean>() {
            @Override
            public void onNext(@NonNull CommonBean bean) {
                if(mListener !=null){
                    mListener.onAgreeSuccess(bean,fromId);
                }
            }
            @Override
            public void onError(@NonNull Throwable e) {
                if(mListener !=null){
                    mListener.onError(e);
                }
            }
            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------",TAG);
            }
        });
    }

    @Override
    public void consumeNewFriendsMarks(String uid) {
        // Here the observer is built first and subscribed at the end of the chain; threading and
        // forwarding match the other methods.
        DisposableObserver<ConsumeMarksBean> observer = new DisposableObserver<ConsumeMarksBean>() {
            @Override
            public void onNext(@NonNull ConsumeMarksBean consumeMarksBean) {
                if (mListener != null) {
                    mListener.onConsumeSuccess(consumeMarksBean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener != null) {
                    mListener.onError(e);
                }
            }

            // Unlike the other three requests, completion is not logged here.
            @Override
            public void onComplete() {
            }
        };
        DataManager.getConsumeNewFriendMarksResult(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Callbacks arrive on the Android main thread because of observeOn in each request. onError is
     * shared, so by itself it does not say which of the four requests failed.
     */
    public interface OnRequestListener{
        void onSuccess(NewFriendMessageBean bean);
        void onAgreeSuccess(CommonBean bean,String fromId);
        void onRefuseSuccess(CommonBean bean,String fromId);
        void onConsumeSuccess(ConsumeMarksBean bean);

        void onError(Throwable throwable);
    }
}
