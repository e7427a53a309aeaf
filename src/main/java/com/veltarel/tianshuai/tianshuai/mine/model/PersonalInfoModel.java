/*
 * Updates a user's profile through two separate requests: one posts the editable text fields, and
 * the other uploads a new avatar image. Both build a multipart form, get an observable from
 * DataManager, run it on the io scheduler and observe it on the main thread. Results go to a
 * listener given at construction: profile edits to onSuccess, avatar uploads to
 * updateAvatarSuccess, and failures from either to the shared onError. Both requests return the
 * same UpdatePersonalInfoBean type, so the callback chosen is the only thing that tells the two
 * results apart.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.entity.UpdatePersonalInfoBean;
import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalInfoModel implements PersonalInfoModelImpl{

    private static final String TAG = "PersonalInfoModel";

    public interface OnRequestListener {
        void onSuccess(UpdatePersonalInfoBean updatePersonalInfoBean);
        void updateAvatarSuccess(UpdatePersonalInfoBean updatePersonalInfoBean);
        void onError(Throwable e);
    }

    /**
     * Null is allowed. Every callback checks it first, so with a null listener both results and
     * errors are dropped.
     */
    private OnRequestListener mListener;

    public PersonalInfoModel(OnRequestListener onRequestListener) {
        mListener = onRequestListener;
    }

    /**
     * Parameter names and form field names differ: phone is sent as tel and personal_sign as sign,
     * while the other fields keep their names. The fields are posted in the order uid, name, sex,
     * email, tel, unit, sign, which is not the parameter order. Any change to the signature has to
     * keep this mapping intact.
     */
    @Override
    public void getEditPersonalInfoResult(String uid, String name, String sex, String phone,
                                          String unit, String personal_sign, String email) {
        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("name", name)
                .addFormDataPart("sex", sex)
                .addFormDataPart("email", email)
                .addFormDataPart("tel", phone)
                .addFormDataPart("unit", unit)
                .addFormDataPart("sign", personal_sign)
                .build();
        Observable<UpdatePersonalInfoBean> loginResult = DataManager.getUpdatePersonalInfoResult(requestBody);

        Observable<UpdatePersonalInfoBean> signUpBeanObservable =
                loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<UpdatePersonalInfoBean>() {
            @Override
            public void onNext(@NonNull UpdatePersonalInfoBean updatePersonalInfoBean) {
                if(mListener != null)
                    mListener.onSuccess(updatePersonalInfoBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if(mListener != null)
                    mListener.onError(e);
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }

    @Override
    public void getUpdateAvatarResult(String uid, File avatar) {

        RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("picname", avatar.getName(), RequestBody.create(MediaType.parse("image/*"), avatar))
                .build();

        Observable<UpdatePersonalInfoBean> loginResult = DataManager.getUpdateAvatarResult(requestBody);

        Observable<UpdatePersonalInfoBean> signUpBeanObservable =
                loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<UpdatePersonalInfoBean>() {
            @Override
            public void onNext(@NonNull UpdatePersonalInfoBean updatePersonalInfoBean) {
                // Avatar results go to updateAvatarSuccess, never to onSuccess, even though the
                // bean type is the same.
                if(mListener != null)
                    mListener.updateAvatarSuccess(updatePersonalInfoBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Unlike edit failures, avatar failures are logged by message before the listener
                // sees them, but only when a listener is set.
                if(mListener != null) {
                    LogUtils.e(e.getMessage(), TAG);
                    mListener.onError(e);
                }
            }

            @Override
            public void onComplete() {
                LogUtils.i("------------------ onCompleted ------------------", TAG);
            }
        });
    }
}
