/*
 * Loads the friend list for a user id and passes the typed reply to a listener given at
 * construction. The request runs on the RxJava IO scheduler, and both the result and any failure
 * are delivered on the Android main thread.
 */
package com.veltarel.tianshuai.tianshuai.model;

import com.veltarel.tianshuai.tianshuai.entity.MyFriendListBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MyFriendListModel implements MyFriendListModelImpl {

    /**
     * Checked for null before every callback, so a null listener silently drops both results and
     * errors.
     */
    private OnRequestListener mListener;

    public MyFriendListModel(OnRequestListener listener) {
        mListener = listener;
    }

    private static final String TAG = "MyFriendListModel";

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
                // Called only after a successful emission has finished; it only logs, so the
                // listener hears either onSuccess or onError.
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }


    public interface OnRequestListener {

        void onSuccess(MyFriendListBean bean);

        void onError(Throwable e);
    }

}
