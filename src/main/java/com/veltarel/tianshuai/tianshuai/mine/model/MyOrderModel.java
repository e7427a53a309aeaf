/*
 * Fetches a student's orders for an order type, and cancels or deletes an order by its id, through
 * DataManager. Each request runs on an RxJava IO thread and reports on the Android main thread to
 * the single OnRequestListener given at construction. Each request has its own success callback:
 * onSuccess, onCancelSuccess or onDelSuccess. Failures of all three share onError and are not
 * logged here.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.MyOrderBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MyOrderModel implements MyOrderModelImpl {

    private static final String TAG = "MyOrderModel";
    /**
     * Null-checked in every callback. With a null listener, results and errors are dropped and
     * only completion is logged.
     */
    private OnRequestListener mListener;

    public MyOrderModel(OnRequestListener listener) {
        this.mListener = listener;
    }

    @Override
    public void getMyOrderInfoResult(String stuId, int orderType) {
        // No filtering happens here; orderType is forwarded with stuId to DataManager as is.
        Observable<MyOrderBean> myOrderBeanObservable = DataManager.getMyOrderInfoResult(stuId, orderType);
        Observable<MyOrderBean> signUpBeanObservable = myOrderBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<MyOrderBean>() {
            @Override
            public void onNext(@NonNull MyOrderBean myOrderBean) {
                if (mListener != null) {
                    mListener.onSuccess(myOrderBean);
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
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    @Override
    public void getCancelRequestResult(String oid) {
        // Cancel and delete both reply with CommonBean. The listener tells them apart only by the
        // callback used: onCancelSuccess here, onDelSuccess for the delete request.
        Observable<CommonBean> commonCancelResponseObservable = DataManager.getCancelRequestResult(oid);
        Observable<CommonBean> signUpBeanObservable = commonCancelResponseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<CommonBean>() {
            @Override
            public void onNext(@NonNull CommonBean commonCancelResponse) {
                if (mListener != null) {
                    mListener.onCancelSuccess(commonCancelResponse);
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
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    @Override
    public void getDelRequestResult(String oid) {
        // The order id goes unchanged to DataManager, as in the cancel request.
        Observable<CommonBean> commonDelResponseObservable = DataManager.getDelRequestResult(oid);
        Observable<CommonBean> signUpBeanObservable = commonDelResponseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<CommonBean>() {
            @Override
            public void onNext(@NonNull CommonBean commonDelResponse) {
                if (mListener != null) {
                    mListener.onDelSuccess(commonDelResponse);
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
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    /**
     * All four callbacks run on the main thread because each request uses observeOn.
     */
    public interface OnRequestListener {
        void onSuccess(MyOrderBean myOrderBean);
        void onCancelSuccess(CommonBean commonCancelResponse);
        void onDelSuccess(CommonBean commonDelResponse);
        void onError(Throwable e);
    }
}
