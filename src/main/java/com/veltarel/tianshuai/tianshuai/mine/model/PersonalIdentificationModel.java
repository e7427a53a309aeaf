/*
 * Submits identification details (a name, a phone number and any number of image files) for a user
 * as one multipart form. The raw ResponseBody, or the error, is passed to a listener given at
 * construction. The upload runs on the io scheduler and results are observed on the main thread.
 * The response is not parsed here; the listener receives the body as is.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class PersonalIdentificationModel implements PersonalIdentificationModelImpl{

    private static final String TAG = "PersonalIdentificationM";

    public interface OnRequestListener {
        void onSuccess(ResponseBody responseBody);
        void onError(Throwable e);
    }

    /**
     * Null is allowed; both callbacks are skipped when it is null.
     */
    private OnRequestListener mListener;

    public PersonalIdentificationModel(OnRequestListener onRequestListener) {
        mListener = onRequestListener;
    }

    @Override
    public void getSubmitIdentificationResult(String uid, String name, String tel, List<File> files) {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            builder.addFormDataPart("picname[]", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        // Text fields are added after the image parts, with user id, name and phone passed as
        // given.
        builder.addFormDataPart("name", name);
        builder.addFormDataPart("uid", uid);
        builder.addFormDataPart("tel", tel);

        RequestBody requestBody = builder.build();

        Observable<ResponseBody> loginResult = DataManager.getSubmitIdentificationResult(requestBody);
        Observable<ResponseBody> signUpBeanObservable =
                loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<ResponseBody>() {
            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                // The ResponseBody is passed on unread; nothing here consumes or closes it.
                if(mListener != null)
                    mListener.onSuccess(responseBody);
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
}
