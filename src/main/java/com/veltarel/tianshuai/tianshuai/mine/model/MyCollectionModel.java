/*
 * Fetches a MyCollectionBean by id and sends a delete request with uid and id through DataManager,
 * reporting to an OnRequestListener set at construction. Both requests subscribe on the RxJava IO
 * scheduler and observe on the Android main thread. Loads report through onSuccess, deletes
 * through onDelSuccess, and both share onError.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.MyCollectionBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MyCollectionModel implements MyCollectionModelImpl{
    private static final String TAG = "MyCollectionModel";
    /**
     * Null is accepted; results are then dropped.
     */
    private OnRequestListener mListener;

    public MyCollectionModel(OnRequestListener listener){
        mListener = listener;
    }

    @Override
    public void getCollectionResult(String id) {
        Observable<MyCollectionBean> result = DataManager.getMyCollectionResult(id);
        Observable<MyCollectionBean> signUpBeanObservable = result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<MyCollectionBean>() {
            @Override
            public void onNext(@NonNull MyCollectionBean bean) {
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
    public void getDelResult(String uid, String id) {
        // Nothing here reloads the collection after a delete; the listener gets only the
        // CommonBean and must call getCollectionResult again if it needs the new list.
        Observable<CommonBean> result = DataManager.getMyCollectionDelResult(uid, id);
        Observable<CommonBean> signUpBeanObservable = result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<CommonBean>() {
            @Override
            public void onNext(@NonNull CommonBean bean) {
                if(mListener != null){
                    mListener.onDelSuccess(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Shared with getCollectionResult, so a failed delete and a failed load look the
                // same to the listener.
                if(mListener != null){
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                // Only logged; the listener has no completion callback.
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    public  interface OnRequestListener{
        void onSuccess(MyCollectionBean bean);
        void onDelSuccess(CommonBean bean);
        void onError(Throwable e);
    }
}
