/*
 * Loads two lists of the same MyAttentionBean type through DataManager and sends follow requests
 * for single entries, reporting to one OnRequestListener set at construction. Each call subscribes
 * on the RxJava IO scheduler and observes on the Android main thread. The two list loads share
 * onSuccess and onError. Follow requests report through onFollowSuccess and onFollowError,
 * carrying back the position and entry they were started with.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.entity.MyAttentionBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MyAttentionModel implements MyAttentionModelImpl{
    private static final String TAG = "MyAttentionModel";
    /**
     * Nullable; a null listener silently drops every result.
     */
    private OnRequestListener mListener;

    public MyAttentionModel(OnRequestListener listener){
        mListener = listener;
    }

    @Override
    public void getMyAttentionResult(String id) {
        Observable<MyAttentionBean> result = DataManager.getMyAttentionResult(id);
        Observable<MyAttentionBean> signUpBeanObservable = result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<MyAttentionBean>() {
            @Override
            public void onNext(@NonNull MyAttentionBean bean) {
                if(mListener != null){
                    mListener.onSuccess(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if(mListener != null){
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    @Override
    public void getMyFansResult(String id) {
        // Uses the same bean type and the same onSuccess as getMyAttentionResult, so if both run,
        // the listener cannot tell from the callback which list arrived.
        Observable<MyAttentionBean> result = DataManager.getMyFansResult(id);
        Observable<MyAttentionBean> signUpBeanObservable = result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<MyAttentionBean>() {
            @Override
            public void onNext(@NonNull MyAttentionBean bean) {
                if(mListener != null){
                    mListener.onSuccess(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if(mListener != null){
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    @Override
    public void requestFollow(String uid, final MyAttentionBean.DataBean.ConcernBean bean, final int position, int pageType) {
        // pageType 0 targets bean.getToUid(); any other value, such as 1 or -1, targets
        // bean.getFromUid(). uid is always passed as the first argument.
        Observable<FollowResultBean> result = DataManager.getFollowResult(uid, (pageType == 0) ? bean.getToUid() : bean.getFromUid());
        Observable<FollowResultBean> signUpBeanObservable = result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<FollowResultBean>() {
            @Override
            public void onNext(@NonNull FollowResultBean resultBean) {
                if(mListener != null){
                    // position and bean are the final captured arguments, handed back unchanged so
                    // the listener can match the result to the entry it started from.
                    mListener.onFollowSuccess(resultBean, position, bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if(mListener != null){
                    // Follow failures go here, separate from list-load errors, which go to
                    // onError.
                    mListener.onFollowError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    public  interface OnRequestListener{
        void onSuccess(MyAttentionBean bean);
        void onError(Throwable e);

        void onFollowSuccess(FollowResultBean resultBean, int position, MyAttentionBean.DataBean.ConcernBean bean);
        void onFollowError(Throwable e);
    }
}
