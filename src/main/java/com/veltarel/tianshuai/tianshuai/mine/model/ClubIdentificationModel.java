/*
 * Uploads an identification request as a multipart form. Each image file becomes a picname[] part,
 * followed by the name, uid, tel and title text parts. The body goes to DataManager with the fixed
 * path Attestation/addCorporation and runs on the io scheduler. The raw ResponseBody or the error
 * then reaches the OnRequestListener on the main thread.
 */
package com.veltarel.tianshuai.tianshuai.mine.model;

import com.veltarel.tianshuai.tianshuai.network.DataManager;
import com.veltarel.tianshuai.tianshuai.util.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ClubIdentificationModel implements ClubIdentificationModelImpl {

    private static final String TAG = "ClubIdentificationModel";
    private OnRequestListener mListener;

    public ClubIdentificationModel(OnRequestListener listener) {
        mListener = listener;
    }

    @Override
    public void getSubmitIdentificationResult(String uid, String name, String title, String tel, List<File> imageFiles) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // An empty list sends the form with text parts only. A null list throws
        // NullPointerException before any request is made.
        for (File item : imageFiles) {
            builder.addFormDataPart("picname[]", item.getName(), RequestBody.create(MediaType.parse("image/*"), item));
        }
        builder.addFormDataPart("name", name )
                .addFormDataPart("uid", uid )
                .addFormDataPart("tel", tel)
                .addFormDataPart("title", title)
                ;
        RequestBody requestBody = builder.build();
        // This path is the only difference from CompanyIdentificationModel, which builds and posts
        // the same form.
        String type = "Attestation/addCorporation";

        Observable<ResponseBody> loginResult = DataManager.requestIdentificationWithBody(type, requestBody);
        Observable<ResponseBody> signUpBeanObservable = loginResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        signUpBeanObservable.subscribe(new DisposableObserver<ResponseBody>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull ResponseBody responseBody) {
                if (null != mListener) {
                    // A null listener drops the response; otherwise reading the unparsed body is
                    // left to the listener.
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
                // Completion is only logged, and the listener is not told.
                LogUtils.i("------------------ onCompleted ------------------",TAG);
            }
        });
    }

    public interface OnRequestListener {
        void onSuccess(ResponseBody responseBody);

        void onError(Throwable e);
    }
}
