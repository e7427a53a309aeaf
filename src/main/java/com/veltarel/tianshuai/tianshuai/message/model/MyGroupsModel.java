/*
 * Loads the group list for a user id through DataManager. The request runs on the IO scheduler,
 * and the MyGroupsBean or the error goes to an OnRequestListener on the main thread.
 */
package com.veltarel.tianshuai.tianshuai.message.model;

import com.veltarel.tianshuai.tianshuai.entity.MyGroupsBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MyGroupsModel implements MyGroupsModelImpl {
    private static final String TAG = "MyGroupsModel";
    /**
     * May be null; both outcomes are then dropped.
     */
    private OnRequestListener mListener;

    public MyGroupsModel(OnRequestListener listener){
        mListener = listener;
    }

    @Override
    public void getMyGroupsRequestResponse(String uid) {
        Observable<MyGroupsBean> observable = DataManager.getMyGroupsRequestResponse(uid);

        Observable<MyGroupsBean> subscribeOn = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        // Each emitted bean is forwarded as it arrives. onComplete only logs, so a stream that
        // completes without emitting produces no success callback.
        subscribeOn.subscribe(new DisposableObserver<MyGroupsBean>() {
            @Override
            public void onNext(@NonNull MyGroupsBean bean) {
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
     * The listener gets only the groups bean or the error, never a completion signal.
     */
    public interface OnRequestListener{
        void onSuccess(MyGroupsBean bean);
        void onError(Throwable e);
    }
}
