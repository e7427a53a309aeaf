/*
 * Backs a personal page: it loads a user's dynamics and profile, deletes a dynamic or a relay,
 * sends a like and follows a user. Each request runs on an RxJava IO thread and is observed on the
 * Android main thread. The dynamics request goes through ApiServiceManager with a fixed base URL;
 * the others go through DataManager. Results reach the OnPersonalIndexRequestListener given at
 * construction, except like results and errors, which are only logged. Both deletes report through
 * the same pair of callbacks and hand back the caller's list position.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.entity.DynamicPraiseBean;
import com.veltarel.tianshuai.tianshuai.entity.FollowResultBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalDynamicBean;
import com.veltarel.tianshuai.tianshuai.entity.PersonalInfoBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.retrofit.ApiServiceManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人中心model
 */

public class NewPersonalIndexModel implements NewPersonalIndexModelImpl {
    private final static String TAG = "NewPersonalIndexModel";

    /**
     * May be null. Each callback checks it first, so with no listener results and errors are
     * dropped.
     */
    private OnPersonalIndexRequestListener mListener;

    public NewPersonalIndexModel(OnPersonalIndexRequestListener listener) {
        this.mListener = listener;
    }

    @Override
    public void getPersonalDynamicResult(final String fromId, String toId, int lastItemNum, int uType) {
        // Unlike the other requests, this one passes an explicit base URL to ApiServiceManager.
        // fromId, toId, lastItemNum and uType go through unchanged, so any paging is left to the
        // caller.
        Observable<PersonalDynamicBean> signUpBeanObservable =
                ApiServiceManager.getPersonalDynamicsResult("http://www.app-backend.example/index.php/Home/",
                        fromId, toId, lastItemNum, uType);
        Observable<PersonalDynamicBean> observable = signUpBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new DisposableObserver<PersonalDynamicBean>() {
            @Override
            public void onNext(@NonNull PersonalDynamicBean signUpBean) {
                if (mListener != null) {
                    mListener.getPersonalDynamicSuccess(signUpBean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Logs the message, then forwards to getPersonalDynamicError, which is separate
                // from the profile error callback.
                if (mListener != null) {
                    LogUtils.e(e.getMessage(), TAG);
                    mListener.getPersonalDynamicError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    @Override
    public void getUserInfo(String fromId, String toId) {
        // Passes both ids to DataManager unchanged. Errors go to getPersonalInfoError without
        // logging.
        Observable<PersonalInfoBean> personalInfoBeanObservable = DataManager.getPersonalInfoResult(fromId, toId);
        Observable<PersonalInfoBean> personalInfoBean = personalInfoBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        personalInfoBean.subscribe(new DisposableObserver<PersonalInfoBean>() {
            @Override
            public void onNext(@NonNull PersonalInfoBean signUpBean) {
                if (mListener != null) {
                    mListener.getPersonalInfoSuccess(signUpBean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener != null) {
                    mListener.getPersonalInfoError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    @Override
    public void deleteRelay(String id, String idOne, final int pos) {
        Observable<CommonBean> commonBeanObservable = DataManager.getRelayDelResult(id, idOne);
        Observable<CommonBean> signUpBeanObservable = commonBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<CommonBean>() {
            @Override
            public void onNext(@NonNull CommonBean signUpBean) {
                // Logs the response code joined with the data number before notifying the
                // listener.
                LogUtils.i(signUpBean.getCode() + signUpBean.getData().getNumber(), TAG);
                if (mListener != null) {
                    mListener.onDelDynamicSuccess(signUpBean, pos);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener != null) {
                    LogUtils.e(e.getMessage(), TAG);
                    mListener.onDelDynamicError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    @Override
    public void deleteDynamic(String id, String idOne, final int pos) {
        // Differs from deleteRelay only in the DataManager call. Both report through
        // onDelDynamicSuccess and onDelDynamicError, so the callbacks alone do not distinguish a
        // relay delete from a dynamic delete; only the caller's own pos tracking does.
        Observable<CommonBean> commonBeanObservable = DataManager.getDynamicDeleteResult(id, idOne);
        Observable<CommonBean> signUpBeanObservable = commonBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<CommonBean>() {
            @Override
            public void onNext(@NonNull CommonBean signUpBean) {
                LogUtils.i(signUpBean.getCode() + signUpBean.getData().getNumber(), TAG);
                if (mListener != null) {
                    mListener.onDelDynamicSuccess(signUpBean, pos);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener != null) {
                    LogUtils.e(e.getMessage(), TAG);
                    mListener.onDelDynamicError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    @Override
    public void setLikeState(final String fromId, String sId, String toId, String rid) {
        // rid picks the endpoint. A null rid sends a dynamic like with fromId, sId and toId. Any
        // non-null rid sends a relay like with rid placed after fromId: rid "7" gives
        // getRelayPraiseResult(fromId, "7", sId, toId).
        Observable<DynamicPraiseBean> praiseBeanObservable = rid == null ? DataManager.getDynamicPraiseResult(fromId, sId, toId)
                : DataManager.getRelayPraiseResult(fromId, rid, sId, toId);
        Observable<DynamicPraiseBean> signUpBeanObservable = praiseBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<DynamicPraiseBean>() {
            @Override
            public void onNext(@NonNull DynamicPraiseBean signUpBean) {
                // The like result is only logged; no listener callback exists for it, so any
                // change of like state on screen is up to the caller.
                LogUtils.i(signUpBean.getData().getNumber(), TAG);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Errors are logged only when a listener exists, and the listener itself is not
                // told.
                if (mListener != null) {
                    LogUtils.e(e.getMessage(), TAG);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    @Override
    public void setFollowed(String fromId, String toId) {
        // The follow reply goes to onFollowSuccess; failures go to onFollowError without logging.
        Observable<FollowResultBean> followResultBeanObservable = DataManager.getFollowResult(fromId, toId);
        Observable<FollowResultBean> signUpBeanObservable = followResultBeanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<FollowResultBean>() {
            @Override
            public void onNext(@NonNull FollowResultBean signUpBean) {
                if (mListener != null) {
                    mListener.onFollowSuccess(signUpBean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mListener != null) {
                    mListener.onFollowError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    /**
     * Eight callbacks, all on the main thread; none exists for the like request.
     */
    public interface OnPersonalIndexRequestListener {
        void getPersonalDynamicSuccess(PersonalDynamicBean signUpBean);
        void getPersonalDynamicError(Throwable e);
        void getPersonalInfoSuccess(PersonalInfoBean signUpBean);
        void getPersonalInfoError(Throwable e);
        void onDelDynamicSuccess(CommonBean signUpBean, int pos);
        void onDelDynamicError(Throwable e);
        void onFollowSuccess(FollowResultBean signUpBean);
        void onFollowError(Throwable e);
    }

}
