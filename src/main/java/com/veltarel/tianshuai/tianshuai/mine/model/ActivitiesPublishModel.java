/*
 * Fetches an ActivitiesPublishBean for a uid, a type and two int arguments through DataManager. It
 * hands the result or the failure to the OnRequestListener given at construction. The request runs
 * on the RxJava io scheduler and the callbacks arrive on the Android main thread, so the listener
 * can update views directly.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.ActivitiesPublishBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ActivitiesPublishModel implements ActivitiesPublishModelImpl {

    private static final String TAG = "ActivitiesPublishModel";
    private OnRequestListener mListener;

    public ActivitiesPublishModel(OnRequestListener listener) {
        mListener = listener;
    }

    @Override
    public void getActivitiesResult(String uid, String type, int star, int num) {

        Observable<ActivitiesPublishBean> loginResult = DataManager.getActivitiesPublishResult(uid, type, star, num);
        // subscribeOn moves the network work off the main thread. observeOn switches each emission
        // back to the main thread before onNext or onError runs.
        Observable<ActivitiesPublishBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<ActivitiesPublishBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull ActivitiesPublishBean activitiesPublishBean) {
                // A null listener is allowed, and the result is then dropped without notice.
                if (mListener != null) {
                    mListener.onSuccess(activitiesPublishBean);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                if (mListener != null) {
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                // Only logs; the listener has no completion callback, so success is signalled by
                // onSuccess alone.
                LogUtils.i("------------------ onCompleted ------------------",TAG);
            }
        });
    }

    public interface OnRequestListener {
        void onSuccess(ActivitiesPublishBean activitiesPublishBean);

        void onError(Throwable e);
    }
}
