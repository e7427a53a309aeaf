/*
 * Runs three sign-up network calls: creating the account, requesting a verification code, and
 * checking whether a number is already registered. Each result goes to the one listener given at
 * construction. Every call gets an RxJava Observable from DataManager, runs it on the io scheduler
 * and delivers it on the Android main thread, so listener methods can update views. Each call has
 * its own success method on the listener, and all three share the listener's onError for failures.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.CodeBean;
import com.veltarel.tianshuai.tianshuai.entity.CommonBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each public method starts an independent request and returns at once. Results arrive later
 * through the listener, never as return values.
 */
public class SignUpModel implements SignUpModelImpl {

    private static final String TAG = "SignUpModel";
    /**
     * Set only in the constructor. It is checked for null before each onNext and onError
     * forwarding, so a model built with null still sends requests but drops their outcomes.
     */
    private OnSignUpListener mOnSignUpListener;


    public SignUpModel(OnSignUpListener onSignUpListener){
       mOnSignUpListener = onSignUpListener;
    }

    /**
     * Sends the registration form as a multipart form body. The five arguments fill the fields
     * code, tel, name, pass and addtime next to a fixed app field, and the server's CodeBean reply
     * goes to onSuccess.
     */
    @Override
    public void getSignUpResult(String code, String number, String name, String pass, String addTime) {
        // The field names here are what goes on the wire. All five arguments are Strings, so
        // swapping two at a call site compiles fine but sends values under the wrong fields.
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("app","APP_ID_PLACEHOLDER")
                .addFormDataPart("code",code)
                .addFormDataPart("tel",number)
                .addFormDataPart("name",name)
                .addFormDataPart("pass",pass)
                .addFormDataPart("addtime",addTime)
                .build();
        Observable<CodeBean> singUp = DataManager.getSignUpResult(requestBody);
        // subscribeOn moves the request off the caller's thread. observeOn brings onNext, onError
        // and onComplete back to the main thread, where listener code that touches the UI must
        // run.
        Observable<CodeBean> signUpBeanObservable = singUp.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<CodeBean>() {
            @Override
            public void onNext(@NonNull CodeBean signUpBean) {
                if (mOnSignUpListener!=null) {
                    mOnSignUpListener.onSuccess(signUpBean);
                }
            }

            // Network and parsing failures end here. RxJava then skips onComplete, so the
            // completion log appears only for streams that succeeded.
            @Override
            public void onError(@NonNull Throwable e) {
                if (mOnSignUpListener!=null){
                    mOnSignUpListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------",TAG);
            }
        });
    }

    /**
     * Asks for a verification code for the given number. The CommonBean reply goes to
     * onGetCodeSuccess rather than onSuccess, so the listener can tell this request apart from
     * registration.
     */
    @Override
    public void getSignUpCode(String number) {
        Observable<CommonBean> singUp = DataManager.getSignUpCode(number);
        Observable<CommonBean> signUpBeanObservable = singUp.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<CommonBean>() {
            @Override
            public void onNext(@NonNull CommonBean signUpBean) {
                if (mOnSignUpListener!=null) {
                    mOnSignUpListener.onGetCodeSuccess(signUpBean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mOnSignUpListener!=null){
                    mOnSignUpListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i(TAG,"------------------ onCompleted ------------------");
            }
        });
    }

    /**
     * Checks whether the number already has an account. The reply goes to the listener's
     * isAlreadySignUp, and reading its contents is left to the listener.
     */
    @Override
    public void isAlreadySignUp(String number) {
        Observable<CommonBean> singUp = DataManager.isAlreadySignUp(number);
        Observable<CommonBean> signUpBeanObservable = singUp.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<CommonBean>() {
            @Override
            public void onNext(@NonNull CommonBean signUpBean) {
                if (mOnSignUpListener!=null) {
                    mOnSignUpListener.isAlreadySignUp(signUpBean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mOnSignUpListener!=null){
                    mOnSignUpListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i(TAG,"------------------ onCompleted ------------------");
            }
        });
    }

    /**
     * Callbacks the caller implements: one success method per request plus a shared onError. All
     * of them are invoked on the main thread.
     */
    public interface OnSignUpListener{
        void onSuccess(CodeBean signUpBean);
        void onError(Throwable throwable);
        void onGetCodeSuccess(CommonBean codeBean);
        void isAlreadySignUp(CommonBean alreadySignUp);
    }
}
