/*
 * Drives a user's personal feed: loading a page of posts, liking a post, and deleting either an
 * ordinary post or a relayed one. Each method builds one network Observable, runs it on the RxJava
 * IO scheduler and delivers on the Android main thread to a listener given at construction. The
 * feed page is requested directly through ApiServiceManager with a fixed base URL, while the like
 * and delete calls go through DataManager. A like reports nothing back on success, the two deletes
 * report through separate listener methods so the caller knows which kind was removed, and every
 * failure goes to the shared onError.
 */
package com.veltarel.tianshuai.tianshuai.model;

import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalDynamicBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.retrofit.ApiServiceManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class PersonalDynamicModel implements PersonalDynamicModelImpl {

    private OnRequestListener mListener;
    private static final String TAG = "PersonalDynamicModel";

    public PersonalDynamicModel(OnRequestListener listener) {
        mListener = listener;
    }

    @Override
    public void getPersonalDynamicResult(String uid, String id, final int lastItemNum, final int pageSize) {

        // uid, id, lastItemNum and pageSize are passed on unchanged, and no range check is made on
        // the paging values here.
        Observable<PersonalDynamicBean> loginResult = ApiServiceManager.getPersonalDynamicsResult("http://www.app-backend.example/index.php/Home/",uid,id,lastItemNum, pageSize);

        Observable<PersonalDynamicBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        signUpBeanObservable.subscribe(new DisposableObserver<PersonalDynamicBean>() {

            @Override
            public void onNext(@NonNull PersonalDynamicBean bean) {
                if (mListener != null) {
                    mListener.onSuccess(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener != null) {
                    // Logging happens only inside the null check, so with no listener a failure
                    // leaves no log line either.
                    LogUtils.e(e.getMessage(),TAG);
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
    public void setLikeState(String uid, String aid, String to_uid) {
        Observable<DynamicPraiseBean> loginResult = DataManager.getDynamicPraiseResult(uid,aid,to_uid);

        Observable<DynamicPraiseBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        signUpBeanObservable.subscribe(new DisposableObserver<DynamicPraiseBean>() {

            @Override
            public void onNext(@NonNull DynamicPraiseBean bean) {
                // A successful like only logs the number from the reply and never tells the
                // listener, so any count on screen has to be updated by the caller.
                LogUtils.i(bean.getData().getNumber(),TAG);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener != null) {
                    LogUtils.e(e.getMessage(),TAG);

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
     * 删除 Relay Dynamic 动态数据
     * @param uid
     * @param idOne
     * @param position
     */
    @Override
    public void deleteRelay(String uid, String idOne, final int position) {
        Observable<CommonBean> loginResult = DataManager.getRelayDelResult(uid,idOne);

        Observable<CommonBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        signUpBeanObservable.subscribe(new DisposableObserver<CommonBean>() {

            @Override
            public void onNext(@NonNull CommonBean bean) {
                // Logs the code and number from the reply, then hands the whole CommonBean to
                // onDelRelayResult rather than to the normal-delete callback.
                LogUtils.i(bean.getCode()+bean.getData().getNumber(),TAG);
                if (mListener != null) {
                    mListener.onDelRelayResult(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener != null) {
                    LogUtils.e(e.getMessage(),TAG);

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
     * 删除 Normal Dynamic 动态数据
     * @param uid
     * @param idOne
     * @param position
     */
    @Override
    public void deleteDynamic(String uid, String idOne, final int position) {
        // Same flow as deleteRelay, but it uses the normal-post delete request and reports through
        // onDelNormalResult.
        Observable<CommonBean> loginResult = DataManager.getDynamicDeleteResult(uid,idOne);

        Observable<CommonBean> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        signUpBeanObservable.subscribe(new DisposableObserver<CommonBean>() {

            @Override
            public void onNext(@NonNull CommonBean bean) {
                LogUtils.i(bean.getCode()+bean.getData().getNumber(),TAG);
                if (mListener != null) {
                    mListener.onDelNormalResult(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener != null) {
                    LogUtils.e(e.getMessage(),TAG);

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
     * All methods run on the main thread. onError is shared by all four requests, including a
     * failed like.
     */
    public interface OnRequestListener {

        void onSuccess(PersonalDynamicBean bean);

        void onDelNormalResult(CommonBean bean);

        void onDelRelayResult(CommonBean bean);

        void onError(Throwable e);
    }

}
