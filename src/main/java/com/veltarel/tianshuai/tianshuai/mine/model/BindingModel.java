/*
 * Sends three kinds of requests through DataManager: a multipart form with account binding data, a
 * code request for a phone number, and a check of whether that number is already signed up. Each
 * call subscribes on the RxJava io scheduler and observes on the Android main thread. It then
 * routes the emission to its own method on the single OnRequestListener, while every failure goes
 * to the shared onError. Calls are independent and may overlap, and onError does not say which
 * request failed.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class BindingModel implements BindingModelImpl {

    private static final String TAG = "BindingModel";
    private OnRequestListener mListener;

    public BindingModel(OnRequestListener listener) {
        mListener = listener;
    }
    @Override
    public void submitUserInfo(String platform, String unionId, String nickName, String avatarUrl, String sign, String tel, String code, String pass) {
        // The FORM type encodes the body as multipart/form-data, with each field sent as a named
        // text part.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // The field names are the keys the server reads, and platform is sent under the key type.
        // addtime is the current Unix time in whole seconds: 5,999 ms after the epoch divides down
        // to 5.
        RequestBody requestBody = builder
                .addFormDataPart("unionid", unionId )
                .addFormDataPart("nickname", nickName )
                .addFormDataPart("headimgurl", avatarUrl)
                .addFormDataPart("tel", tel)
                .addFormDataPart("pass", pass)
                .addFormDataPart("type", platform)
                .addFormDataPart("code", code)
                .addFormDataPart("addtime", String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000) )
                .build();
        Observable<ResponseBody> observable = DataManager.getBindingResult(requestBody);
        // The network work runs on the io scheduler, and results come back on the main thread.
        Observable<ResponseBody> subscribeOn = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        subscribeOn.subscribe(new DisposableObserver<ResponseBody>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull ResponseBody responseBody) {
                if (null != mListener) {
                    // The raw ResponseBody is passed on unparsed, so reading its content is left
                    // to the listener.
                    mListener.onSuccess(responseBody);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                if (null != mListener) {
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
    public void getSignUpCode(String tel) {
        Observable<CommonBean> singUp = DataManager.getSignUpCode(tel);
        Observable<CommonBean> signUpBeanObservable = singUp.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<CommonBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull CommonBean signUpBean) {
                if (mListener != null) {
                    // Success of the code request goes to getSafeCodeSuccess, not onSuccess, so
                    // the listener can tell the two apart.
                    mListener.getSafeCodeSuccess(signUpBean);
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
                // Logs on completion only; no listener method is called.
                LogUtils.i(TAG, "------------------ onCompleted ------------------");
            }
        });
    }


    @Override
    public void isAlreadySignUp(String tel) {
        Observable<CommonBean> singUp = DataManager.isAlreadySignUp(tel);
        Observable<CommonBean> signUpBeanObservable = singUp.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<CommonBean>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull CommonBean signUpBean) {
                if (mListener != null) {
                    // The CommonBean from the check arrives in isAlreadySignUp; deciding what its
                    // contents mean is left to the listener.
                    mListener.isAlreadySignUp(signUpBean);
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
                LogUtils.i(TAG, "------------------ onCompleted ------------------");
            }
        });
    }


    /**
     * One success callback per request kind, plus a single onError that all three requests share.
     */
    public interface OnRequestListener {
        void onSuccess(ResponseBody responseBody);

        void getSafeCodeSuccess(CommonBean signUpBean);

        void isAlreadySignUp(CommonBean signUpBean);

        void onError(Throwable e);
    }
}
